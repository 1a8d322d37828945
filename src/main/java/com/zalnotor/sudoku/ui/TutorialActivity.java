/*
 * Shows a three-page how-to-play pager, then either closes or opens a puzzle for the difficulty
 * passed in the intent. onCreate builds the pages, gives the list to the adapter and fills
 * pageColors with one background color per page. onNext and onDone both lead to openNextScreen,
 * while Skip and Back finish without touching the show_how_to_play_for_once flag. openNextScreen
 * clears that flag, except when a difficulty was passed and the flag was already false; in that
 * case it only finishes.
 */
package com.zalnotor.sudoku.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.db.SudokuListFilter;

import intro.PagerIntroActivity;
import intro.TutorialPage;
import intro.TutorialPagerAdapter;

import localization.LocaleLists;

import utils.AppUtils;

import appsupport.GamePrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TutorialActivity extends PagerIntroActivity {
    /**
     * Raw list of TutorialPage items; the same list goes to the adapter and sets the indicator
     * count and the size of pageColors.
     */
    public ArrayList pageItems;
    public DBManager dbManager;
    public boolean showHowToPlay;
    public int difficulty;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setTransparentStatusBar(this);
        AppUtils.hideSystemUi(this);
        pageItems = new ArrayList();
        showHowToPlay = GamePrefs.getBoolean(this, "show_how_to_play_for_once", true);
        // -1 when the extra is absent, which openNextScreen reads as a launch with no puzzle to
        // open.
        difficulty = this.getIntent().getIntExtra("sudoku_difficulty_easy", -1);
        dbManager = new DBManager(this);
        bottomBar.setVisibility(View.VISIBLE);
        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        getWindow().setStatusBarColor(colorPrimary);
        TutorialPage one;
        TutorialPage two;
        TutorialPage three;

        // On API 24 and later the first entry of the default locale list is used, otherwise the
        // default locale.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                LocaleLists.getFirst(LocaleList.getDefault()) : Locale.getDefault();
        if (locale.getCountry().contains("CN")) {
            one = new TutorialPage(getString(R.string.splash_desc_one), R.mipmap.tutorial_one_en);
            two = new TutorialPage(getString(R.string.splash_desc_two), R.mipmap.tutorial_two_en);
            three = new TutorialPage(getString(R.string.splash_desc_three), R.mipmap.tutorial_three_en);
        } else {
            one = new TutorialPage(getString(R.string.splash_desc_one), R.mipmap.tutorial_one_en);
            two = new TutorialPage(getString(R.string.splash_desc_two), R.mipmap.tutorial_two_en);
            three = new TutorialPage(getString(R.string.splash_desc_three), R.mipmap.tutorial_three_en);
        }

        one.backgroundColorRes = R.color.white;
        two.backgroundColorRes = R.color.white;
        three.backgroundColorRes = R.color.white;

        one.textColorRes = R.color.color_text;
        two.textColorRes = R.color.color_text;
        three.textColorRes = R.color.color_text;

        pageIndicator.setActiveIndicatorColor(R.color.active_indicate);
        pageIndicator.setInactiveIndicatorColor(R.color.inactive_indicate);
        pageItems.add(one);
        pageItems.add(two);
        pageItems.add(three);

        pagerAdapter = new TutorialPagerAdapter(pageItems, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        List<Integer> colors = new ArrayList<>();
        // Resolves each page's color resource to a color int in page order, so pageColors[i]
        // belongs to page i.
        for (int i = 0; i < pageItems.size(); i++) {
            TutorialPage item = (TutorialPage) pageItems.get(i);
            colors.add(ContextCompat.getColor(this, item.backgroundColorRes));
        }
        pageColors = colors.toArray(new Integer[pageItems.size()]);
        // The indicator count equals the page count, here 3.
        pageIndicator.setPageIndicators(pageItems.size());
    }

    @Override
    public final void onSkip() {
        finish();
    }

    @Override
    public final void onNext() {
        openNextScreen();
    }

    @Override
    public final void onDone() {
        openNextScreen();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final void openNextScreen() {
        // No difficulty: marks the tutorial as seen and closes.
        if (difficulty == -1) {
            GamePrefs.putBoolean(this, "show_how_to_play_for_once", false);
            finish();
        } else {
            // A puzzle opens only on the first showing; once the flag is false this screen just
            // closes.
            if (showHowToPlay) {
                GamePrefs.putBoolean(this, "show_how_to_play_for_once", false);
                SudokuListFilter sudokuListFilter = new SudokuListFilter(this.getApplicationContext());
                // Looks first for a not-started puzzle of this difficulty; a result of -1 counts
                // as none found and leads to the first completed puzzle instead.
                sudokuListFilter.showNotStarted = true;
                sudokuListFilter.showPlaying = false;
                sudokuListFilter.showCompleted = false;
                long sudokuId =
                        dbManager.getFirstPuzzleId(difficulty, sudokuListFilter);
                if (sudokuId == -1) {
                    sudokuListFilter.showNotStarted = false;
                    sudokuListFilter.showPlaying = false;
                    sudokuListFilter.showCompleted = true;
                    long firstSolvedSuDoKuId = dbManager.getFirstPuzzleId(difficulty, sudokuListFilter);
                    Intent intent = new Intent(this, SudokuPlayActivity.class);
                    intent.putExtra("sudoku_id", firstSolvedSuDoKuId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SudokuPlayActivity.class);
                    intent.putExtra("sudoku_id", sudokuId);
                    startActivity(intent);
                }
            }
            // Finishes in both branches, so Back from the puzzle doesn't return to this screen.
            finish();
        }
    }
}
