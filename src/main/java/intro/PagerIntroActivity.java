/*
 * Drives a paged intro: onCreate finds the views and wires the buttons, onPostCreate shows the
 * first page, and showPage keeps the flipper, indicator, bar colour and button visibility in step.
 * A subclass must set pagerAdapter, and pageColors if wanted, before onPostCreate, because
 * showPage reads them; it also decides what skip, next from the last page, and done do.
 */
package intro;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnotor.sudoku.R;

/**
 * Base of an intro screen: pages with an indicator and skip, next and done buttons. Next moves to the
 * following page and, past the last one, calls onNext; done shows on the last page.
 */
public abstract class PagerIntroActivity extends AppCompatActivity {
    public AdapterViewFlipper viewPager;
    public View bottomBar;
    public PageIndicator pageIndicator;
    public TutorialPagerAdapter pagerAdapter;
    /** Background colour of each page, in page order. */
    public Integer[] pageColors;
    public View nextButton;
    public View doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        viewPager = findViewById(R.id.intro_pager);
        bottomBar = findViewById(R.id.intro_bottom_bar);
        pageIndicator = findViewById(R.id.intro_indicator);
        nextButton = findViewById(R.id.intro_next);
        doneButton = findViewById(R.id.intro_done);
        findViewById(R.id.intro_skip).setOnClickListener(v -> onSkip());
        nextButton.setOnClickListener(v -> {
            // On any page but the last this advances one page; from the last it hands over to
            // onNext.
            if (viewPager.getDisplayedChild() < pagerAdapter.getCount() - 1) {
                showPage(viewPager.getDisplayedChild() + 1);
            } else {
                onNext();
            }
        });
        doneButton.setOnClickListener(v -> onDone());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so a subclass that sets the adapter in its own onCreate has done so
        // by now.
        showPage(0);
    }

    public final void showPage(int page) {
        viewPager.setDisplayedChild(page);
        pageIndicator.setCurrentPage(page);
        // pageColors is optional; when set it needs an entry for every page index shown.
        if (pageColors != null) {
            bottomBar.setBackgroundColor(pageColors[page]);
        }
        // With 3 pages, page 2 is last: next hides and done shows.
        boolean last = page == pagerAdapter.getCount() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public abstract void onSkip();

    public abstract void onNext();

    public abstract void onDone();
}
