/*
 * Runs the main menu screen. onCreate checks each required view and installs the toolbar as the
 * action bar with a drawer toggle. It then either shows the privacy-policy dialog or starts the
 * anti-addiction kit, counts the launch for the rating prompt, and creates the DBManager that the
 * puzzle lookups need. Both menu buttons route to onClick. Continue reopens the puzzle stored
 * under last_played_sudoku_id, and new opens a difficulty picker. onResume decides whether the
 * continue button is visible by reading that same puzzle's state column through dbManager.
 */
package com.zalnotor.sudoku.ui;

import binding.ContentBinding;

import holders.ViewPairBinding;

import app.sudoku.listeners.AntiAddictionListener;
import app.sudoku.listeners.BackStackActivity;
import app.sudoku.listeners.ChooseDialogItemListener;
import app.sudoku.listeners.ModeCallback;
import app.sudoku.listeners.PolicyLinkSpan;
import app.sudoku.listeners.PrivacyPolicyCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.C_2;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.navigation.NavigationView;
import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.db.SudokuListFilter;
import com.zalnotor.sudoku.ui.dialog.PrivacyPolicyDialog;
import com.zalnotor.sudoku.widget.ChooseDialog;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import actionbar.BaseActionBar;

import adapters.TextListAdapter;

import appcompat.CompatDelegate;
import appcompat.CompatWindowCallback;
import appcompat.DecorActionBar;
import appcompat.DrawerToggle;
import appcompat.ToolbarBackedActionBar;
import appcompat.ViewUtils;

import decor.StatusBarColorImpl;

import localization.LocaleLists;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import navigation.NavigationItemListener;

import rating.RatePromptDialog;

import statusbar.StatusBarColors;
import statusbar.StatusBarIcons;

public class MainActivity
        extends BackStackActivity
        implements NavigationItemListener, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned near the end of onCreate; onResume returns early while it is still null.
     */
    public DBManager dbManager;
    /**
     * Chain of bindings: the root binding's child is the content binding, whose child holds the
     * two menu buttons as first and second. onCreate and onResume reach the buttons only through
     * these child casts.
     */
    public ContentBinding viewBinding;

    /**
     * Registers an activity-result entry whose key takes the next value of an incrementing
     * counter, so each registration gets a distinct "activity_rq#N" key.
     */
    public MainActivity() {
        mActivityResultRegistry.register(
                "activity_rq#" + mNextLocalRequestCode.getAndIncrement(),
                this,
                new C_2(1),
                new ModeCallback(0));
    }

    /**
     * Starts the anti-addiction kit with an identifier that stays the same for each install. The
     * identifier is read from key_userIdentifier. Only when that is empty is it taken from the
     * secure ANDROID_ID setting, or from the current millisecond time as text if that lookup
     * throws, and the result is then saved so later launches reuse it.
     */
    public final void initAntiAddiction() {
        Config config = new Config.Builder()
                .withClientId("YOUR_TAPSDK_CLIENT_ID")
                .showSwitchAccount(false)
                .build();

        AntiAddictionUIKit.init(this, config, new AntiAddictionListener(this));

        String userIdentifier;
        userIdentifier = PreferenceManager.getDefaultSharedPreferences(this).getString("key_userIdentifier", "");
        if (TextUtils.isEmpty(userIdentifier)) {
            try {
                userIdentifier =
                        Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                userIdentifier = "" + System.currentTimeMillis();
            }
            SharedPreferences.Editor editor;
            editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("key_userIdentifier", userIdentifier);
            // apply writes in the background; startup below uses the local value, so it does not
            // depend on the write finishing.
            editor.apply();
        }
        AntiAddictionUIKit.startup(this, userIdentifier, false);
    }

    /**
     * Styles the whole privacy_policy_content text with the policy colour and size. It then turns
     * two marker-delimited ranges into PolicyLinkSpans, 0 for the first range and 1 for the last,
     * each with its own colour and underline. If the text holds only one pair of markers, both
     * ranges are the same. If an opening marker is absent, indexOf gives -1 and setSpan throws;
     * onCreate's catch absorbs this, and no dialog is shown.
     */
    public final void showPrivacyPolicy() {
        PrivacyPolicyDialog policyDialog;
        policyDialog = new PrivacyPolicyDialog(this);
        policyDialog.policyListener = new PrivacyPolicyCallback(this, policyDialog);
        TextView textView = policyDialog.policyText;
        SpannableStringBuilder
                builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.privacy_policy_content));
        PolicyLinkSpan spaninConfidentiality =
                new PolicyLinkSpan(
                        this,
                        0);
        PolicyLinkSpan spaninPolicy =
                new PolicyLinkSpan(
                        this,
                        1);
        builder.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(R.color.policy_color)),
                0,
                builder.toString()
                        .length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.policy_text_size)),
                0,
                builder.toString()
                        .length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyConfidentialityStart =
                builder.toString()
                        .indexOf("\u300a");
        int privacyConfidentialityEnd =
                builder.toString()
                        .indexOf("\u300b") + 1;
        // Text inserted right at a link's edge does not extend the link.
        builder.setSpan(spaninConfidentiality, privacyConfidentialityStart, privacyConfidentialityEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(R.color.colorPolicy)),
                privacyConfidentialityStart,
                privacyConfidentialityEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), privacyConfidentialityStart,
                privacyConfidentialityEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // lastIndexOf picks the final pair of markers, which is a different range from the first
        // pair only when the text contains two or more pairs.
        int privacyPolicyStart =
                builder.toString()
                        .lastIndexOf("\u300a");
        int privacyPolicyEnd =
                builder.toString()
                        .lastIndexOf("\u300b") + 1;
        builder.setSpan(spaninPolicy, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(R.color.colorPolicy)),
                privacyPolicyStart,
                privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), privacyPolicyStart,
                privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes clickable spans in this text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        policyDialog.show();
    }

    /**
     * While show_how_to_play_for_once is still true, which is its default, the tutorial opens
     * instead of a game and carries the difficulty under sudoku_difficulty_easy. Otherwise a
     * puzzle id is chosen through dbManager and passed to SudokuPlayActivity as sudoku_id.
     */
    public final void startGame(int difficulty) {
        boolean valid;
        valid = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_how_to_play_for_once", true);
        if (valid) {
            Intent tutorialIntent = new Intent();
            tutorialIntent.setClass(this, TutorialActivity.class);
            tutorialIntent.putExtra("sudoku_difficulty_easy", difficulty);

            startActivity(tutorialIntent);
        } else {
            // First looks for a puzzle matching showNotStarted only. If getFirstPuzzleId returns -1,
            // the search repeats with only showCompleted enabled.
            SudokuListFilter filter;

            // All three flags are set explicitly, so the search does not depend on the filter's
            // starting values.
            filter = new SudokuListFilter(getApplicationContext());
            filter.showCompleted = false;
            filter.showPlaying = false;
            filter.showNotStarted = true;
            long puzzleId =
                    dbManager.getFirstPuzzleId(difficulty, filter);
            if (puzzleId == -1) {
                filter.showCompleted = true;
                filter.showPlaying = false;
                filter.showNotStarted = false;
                long id = dbManager.getFirstPuzzleId(
                        difficulty,
                        filter);
                Intent playIntent = new Intent(this, SudokuPlayActivity.class);
                playIntent.putExtra("sudoku_id", id);
                startActivity(playIntent);
            } else {
                Intent playIntent = new Intent(this, SudokuPlayActivity.class);
                playIntent.putExtra("sudoku_id", puzzleId);
                startActivity(playIntent);
            }
        }
    }

    /**
     * Drawer items open the screens that have no other way in; the drawer closes either way.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Class<?> screen = null;
        if (id == R.id.nav_how_to_play) {
            screen = TutorialActivity.class;
        } else if (id == R.id.nav_statistics) {
            screen = PlayHistoryStatisticsActivity.class;
        } else if (id == R.id.nav_settings) {
            screen = SettingActivity.class;
        } else if (id == R.id.nav_print) {
            screen = PrintActivity.class;
        } else if (id == R.id.nav_privacy_policy) {
            screen = PrivacyPolicyActivity.class;
        } else if (id == R.id.nav_terms) {
            screen = TermsActivity.class;
        } else if (id == R.id.nav_personalized) {
            screen = PersonalActivity.class;
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        // NavigationView shows the item as selected only when this returns true, so unmatched ids
        // leave the selection unchanged.
        return screen != null;
    }

    /**
     * When the start drawer is open, back only closes the drawers. In every other case, including a
     * null view, leaveGame is reported before the default back handling.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        View view = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (view != null) {
            boolean isOpen;
            isOpen = DrawerLayout.isDrawerOpen(view);
            if (!isOpen) {
                AntiAddictionUIKit.leaveGame();
                super.onBackPressed();
            } else {
                drawerLayout.closeDrawers();
            }
        } else {
            AntiAddictionUIKit.leaveGame();
            super.onBackPressed();
        }
    }

    /**
     * Continue opens the stored last-played puzzle only when the stored value is not the -1
     * default. New lists the select_difficulty strings in a ChooseDialog, and the item listener
     * receives both this activity and that dialog. Clicks on any other view id do nothing.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.continue_button) {
            long puzzleId =
                    android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .getLong("last_played_sudoku_id", -1);
            if (puzzleId != -1) {
                puzzleId = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getLong("last_played_sudoku_id", -1);
                Intent playIntent = new Intent(this, SudokuPlayActivity.class);
                playIntent.putExtra("sudoku_id", puzzleId);
                startActivity(playIntent);
            }
        } else if (viewId == R.id.new_button) {
            String[] difficulties = getResources().getStringArray(R.array.select_difficulty);
            ChooseDialog chooseDialog = new ChooseDialog(this);
            chooseDialog.titleText.setText(getResources().getString(R.string.select_difficulty));
            List<String> items =
                    Arrays.asList(difficulties);
            TextListAdapter adapter;
            adapter = new TextListAdapter();
            // The adapter's items and inflater are set before setAdapter, so the list never sees
            // an adapter without them.
            adapter.items = items;
            adapter.inflater = LayoutInflater.from(this);
            // With this style the scroll bars sit outside the list's padding and overlay its
            // content.
            chooseDialog.optionList.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
            chooseDialog.optionList.setAdapter(adapter);
            chooseDialog.optionList.setOnItemClickListener(new ChooseDialogItemListener(this, chooseDialog));
            chooseDialog.show();
        }
    }

    /**
     * Performs the view-binding checks by hand. Before each lookup, missingId (and parentView) are
     * advanced, so a null result drops out of the nested ifs to the end, where missingId's
     * resource name goes into a NullPointerException. Only when every view is found does the
     * method set the content and wire the toolbar, status bar, drawer, navigation, startup
     * dialogs, rating prompt, dbManager and button listeners, and then return.
     */
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        View contentView;
        contentView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        DrawerLayout drawerLayout;
        drawerLayout = (DrawerLayout) contentView;
        View parentView = contentView;
        int missingId = R.id.content;
        View content;
        content = ViewBindings.findChildViewById(contentView, R.id.content);
        if (content != null) {
            parentView = content;
            missingId = R.id.container;
            View container;
            container = ViewBindings.findChildViewById(content, R.id.container);
            if (container != null) {
                parentView = container;
                missingId = R.id.continue_button;
                Button continueButton;
                continueButton = (Button) ViewBindings.findChildViewById(container, R.id.continue_button);
                if (continueButton != null) {
                    missingId = R.id.new_button;
                    Button newButton;
                    newButton = (Button) ViewBindings.findChildViewById(container, R.id.new_button);
                    if (newButton != null) {
                        ConstraintLayout landscape =
                                (ConstraintLayout) container;
                        ViewPairBinding
                                landscapeBinding = new ViewPairBinding(2,
                                continueButton,
                                newButton);
                        // parentView only supplies Resources for the error message, so any view
                        // already found is enough.
                        parentView = content;
                        missingId = R.id.toolbar;
                        if ((Toolbar) ViewBindings.findChildViewById(content, R.id.toolbar) != null) {
                            CoordinatorLayout coordinator = (CoordinatorLayout) content;
                            ContentBinding contentBinding =
                                    new ContentBinding(landscapeBinding, 6);
                            parentView = contentView;
                            missingId = R.id.nav_view;
                            if ((NavigationView) ViewBindings.findChildViewById(contentView, R.id.nav_view) != null) {
                                // viewBinding is assigned before the content is set, and the
                                // listener wiring at the end depends on its child chain.
                                viewBinding = new ContentBinding(drawerLayout, contentBinding);
                                setContentView(drawerLayout);
                                Toolbar toolbar2;
                                toolbar2 = (Toolbar) findViewById(R.id.toolbar);
                                // Install the toolbar as the action bar
                                CompatDelegate delegate = getDelegate();
                                // The toolbar is installed only when the delegate's host is an
                                // Activity. An action bar already supplied by the window decor is
                                // rejected with the exception below.
                                if (delegate.host instanceof Activity) {
                                    delegate.initWindowDecorActionBar();
                                    BaseActionBar actionBar = delegate.actionBar;
                                    if (actionBar instanceof DecorActionBar) {
                                        throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                                    }
                                    // The menu inflater and the old action bar are both dropped so
                                    // that nothing stays tied to the replaced bar.
                                    delegate.menuInflater = null;
                                    if (actionBar != null) {
                                        actionBar.onDestroy();
                                    }
                                    delegate.actionBar = null;
                                    if (toolbar2 != null) {
                                        Object host = delegate.host;
                                        // The title comes from the Activity when the host is one,
                                        // which always holds inside this branch.
                                        CharSequence title = host instanceof Activity
                                                ? ((Activity) host).getTitle() : delegate.title;
                                        CompatWindowCallback windowCallback = delegate.windowCallback;
                                        ToolbarBackedActionBar toolbarActionBar =
                                                new ToolbarBackedActionBar(toolbar2, title, windowCallback);
                                        delegate.actionBar = toolbarActionBar;
                                        // Menu events from the window now reach the toolbar-backed
                                        // bar. Without a toolbar, this forwarding is cleared
                                        // instead.
                                        delegate.windowCallback.actionBarCallback = toolbarActionBar.menuCallback;
                                        toolbar2.setBackInvokedCallbackEnabled(true);
                                    } else {
                                        delegate.windowCallback.actionBarCallback = null;
                                    }
                                    // The options menu is rebuilt so it matches the new action
                                    // bar.
                                    delegate.invalidateOptionsMenu();
                                }
                                getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                                // The weights 38, 75 and 15 sum to 128, so shifting right by 7
                                // divides by 128 and yields a brightness from 0 to 255. For
                                // example, white gives (255 × 128) >> 7 = 255, which is above 225
                                // and so counts as light, while grey 200,200,200 gives 200, which
                                // does not.
                                int statusColor =
                                        getResources().getColor(R.color.colorPrimary_custom);
                                StatusBarColorImpl colorImpl = StatusBarColors.colorImpl;
                                // Weighted brightness of the colour; light colours get dark status bar icons
                                boolean
                                        isLightColor = Color.blue(statusColor) * 15 + (Color.green(statusColor)
                                        * 75
                                        + Color.red(statusColor) * 38) >> 7 > 225;
                                Window window = getWindow();
                                // The flags & FLAG_FULLSCREEN result is either 0 or the positive
                                // flag value, so this branch runs only when the window is not
                                // fullscreen.
                                if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) <= 0) {
                                    StatusBarColors.colorImpl.setStatusBarColor(window, statusColor);
                                    StatusBarIcons.iconImpl.setLightStatusBar(window, isLightColor);
                                }
                                DrawerLayout drawerLayout2;
                                drawerLayout2 = (DrawerLayout) findViewById(R.id.drawer_layout);
                                DrawerToggle toggleDrawer;
                                // Added as a drawer listener, the toggle follows the drawer as it
                                // slides.
                                toggleDrawer = new DrawerToggle(this, drawerLayout2, toolbar2);
                                drawerLayout2.addDrawerListener(toggleDrawer);
                                DrawerLayout toggleLayout = toggleDrawer.drawerLayout;
                                View startDrawer = toggleLayout.findDrawerWithGravity(Gravity.START);
                                // The toggle position is 1 when the start drawer is open, and 0
                                // otherwise. A null view counts as 0.
                                toggleDrawer.setPosition(
                                        (startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false) ? 1.0F : 0.0F);
                                // An open drawer gets the close description, so the indicator
                                // names the action a tap will take.
                                View startDrawer2 = toggleLayout.findDrawerWithGravity(Gravity.START);
                                boolean
                                        open =
                                        startDrawer2 != null ? DrawerLayout.isDrawerOpen(startDrawer2) : false;
                                int targetDrawable;
                                targetDrawable = open ? toggleDrawer.closeDescriptionRes : toggleDrawer.openDescriptionRes;
                                boolean hideArrow;
                                // Without the flag set below, this warning would be logged again
                                // on each check; with it, the warning is logged only once per
                                // toggle.
                                hideArrow = !toggleDrawer.warnedMissingIndicator
                                        && !toggleDrawer.toggleDelegate.isNavigationVisible();
                                if (hideArrow) {
                                    Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                                    toggleDrawer.warnedMissingIndicator = true;
                                }
                                toggleDrawer.toggleDelegate.setUpIndicator(toggleDrawer.arrowDrawable, targetDrawable);
                                NavigationView navigationView;
                                navigationView = (NavigationView) findViewById(R.id.nav_view);
                                navigationView.setNavigationItemSelectedListener(this);
                                int sdkInt;
                                sdkInt = Build.VERSION.SDK_INT;
                                Locale locale;
                                // On API 24 and above, the first locale of the default list is
                                // used; older versions use Locale.getDefault().
                                locale = sdkInt >= 24 ? LocaleLists.getFirst(LocaleList.getDefault()) : Locale.getDefault();
                                String countryCode;
                                countryCode = locale.getCountry();
                                // Only when the country code contains CN and
                                // show_policy_dialog_for_once is still true (its default) is the
                                // policy dialog shown, and the anti-addiction kit is not started
                                // on that path. MyApplication reads the same flag to decide
                                // whether analytics and the ad SDK start.
                                if (countryCode.contains("CN")
                                        && PreferenceManager.getDefaultSharedPreferences(this)
                                        .getBoolean("show_policy_dialog_for_once", true)) {
                                    try {
                                        showPrivacyPolicy();
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                } else {
                                    initAntiAddiction();
                                }
                                // These values are only stored on the builder here.
                                // RatePromptDialog later reads threshold and session from it.
                                RatingDialog.Builder builder = new RatingDialog.Builder(this);
                                builder.threshold = 2;
                                builder.installDays = 3;
                                builder.launchTimes = 5;
                                builder.remindInterval = 1;
                                builder.w = false;
                                builder.title = getResources().getString(R.string.selectE);
                                // Colour fields take resource ids, not resolved colour values.
                                builder.titleColor = R.color.textColorPrimary;
                                builder.caption = getResources().getString(R.string.caption_text);
                                builder.captionColor = R.color.caption;
                                builder.closeIcon = ViewUtils.getDrawable(this, R.drawable.ic_close);
                                builder.submitText = getResources().getString(R.string.submit);
                                builder.submitIcon = ViewUtils.getDrawable(this, R.drawable.ic_right);
                                builder.submitColor = R.color.green;
                                builder.thresholdFailedListener = new AntiAddictionListener(this);
                                builder.thresholdClearedListener = new AntiAddictionListener(this);
                                Context builderContext = builder.context;
                                // The install date is written only while it is still 0, so it is
                                // recorded on the first launch and kept after that.
                                if (BaseActionBar.getRatePreferences(builderContext)
                                        .getLong("android_rate_install_date", 0L) == 0L) {
                                    SharedPreferences.Editor editor =
                                            BaseActionBar.getRatePreferences(builderContext).edit();
                                    editor.putLong("android_rate_install_date", new Date().getTime());
                                    editor.apply();
                                }
                                // Each run of onCreate increments the launch counter; for example,
                                // a stored 4 becomes 5.
                                int launchTimes = BaseActionBar.getRatePreferences(builderContext)
                                        .getInt("android_rate_launch_times", 0) + 1;
                                SharedPreferences.Editor editor = BaseActionBar.getRatePreferences(builderContext).edit();
                                editor.putInt("android_rate_launch_times", launchTimes);
                                editor.apply();
                                RatePromptDialog ratingDialog = new RatePromptDialog(builderContext);
                                ratingDialog.context = builderContext;
                                ratingDialog.builder = builder;
                                ratingDialog.threshold = builder.threshold;
                                ratingDialog.sessionCount = builder.session;
                                ratingDialog.show();
                                // dbManager is created only after the startup dialogs have been
                                // shown; onResume relies on it being non-null.
                                dbManager = new DBManager(this);
                                ((Button) ((ViewPairBinding) ((ContentBinding) viewBinding.child).child).second)
                                        .setOnClickListener(this);
                                ((Button) ((ViewPairBinding) ((ContentBinding) viewBinding.child).child).first)
                                        .setOnClickListener(this);
                                // Returning here skips the missing-view error below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns package:type/entry, giving for example "Missing required view
        // with ID: com.zalnotor.sudoku:id/toolbar".
        String resourceName;
        resourceName = parentView
                .getResources()
                .getResourceName(missingId);
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        stringBuilder.append("Missing required view with ID: ");
        stringBuilder.append(resourceName);
        String message;
        message = stringBuilder.toString();
        throw new NullPointerException(message);
    }

    /**
     * Hides the first button of the pair unless last_played_sudoku_id is set and the sudoku row
     * with that _id has state 0. state starts at 1, so a missing row, a failed query or any
     * non-zero state all end in GONE. When dbManager is still null, the method returns without
     * changing visibility.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean
                hasContinue;
        hasContinue =
                android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getLong("last_played_sudoku_id", -1) != -1;
        int state;
        state = 1;
        if (hasContinue) {
            long lastId;
            lastId =
                    android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .getLong("last_played_sudoku_id", -1);
            DBManager dbManager =
                    this.dbManager;
            if (dbManager == null) {
                return;
            }
            Cursor cursor;
            SQLiteQueryBuilder queryBuilder;
            queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setTables("sudoku");
            // The stored id is a long, and the clause matches only the row with that _id. The
            // created DESC ordering matters only if several rows match.
            queryBuilder.appendWhere("_id==" + lastId
            );
            cursor = queryBuilder.query(
                    dbManager.database,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "created DESC");

            try {
                // When no row is found, moveToFirst returns false and state keeps its starting
                // value of 1.
                if (cursor.moveToFirst()) {
                    state = cursor.getInt(
                            cursor.getColumnIndex("state"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (state == 0) {
                ((Button) ((ViewPairBinding) ((ContentBinding) viewBinding.child).child).first)
                        .setVisibility(View.VISIBLE);
                return;
            }
        }
        ((Button) ((ViewPairBinding) ((ContentBinding) viewBinding.child).child).first)
                .setVisibility(View.GONE);
    }
}
