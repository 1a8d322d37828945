/*
 * Shows a single switch for personalised recommendations. onCreate checks each required view in
 * order and throws a NullPointerException that names the first one missing. It then shows the
 * layout, gives the back button a ClickDispatcher, and sets the switch from PersonalizedState,
 * which defaults to true. Changes to the switch go to an InputContentListener created with this
 * activity. MyApplication reads the same preference at startup to choose the ad SDK's
 * personalisation state.
 */
package com.zalnotor.sudoku.ui;

import holders.ViewPairBinding;

import app.sudoku.listeners.ClickDispatcher;
import app.sudoku.listeners.InputContentListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.widget.SwitchButton;

public class PersonalActivity
        extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public ViewPairBinding viewBinding;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        View contentView;
        contentView = getLayoutInflater().inflate(R.layout.activity_personalized_recommendation_algorithm, null, false);
        // sectionId always names the view about to be checked, so the error at the end reports the
        // first one that is missing.
        int sectionId =
                R.id.back_button;
        ImageButton backButton;
        backButton = (ImageButton) ViewBindings.findChildViewById(contentView, R.id.back_button);
        if (backButton != null) {
            sectionId = R.id.switchButton_container;
            if ((RelativeLayout) ViewBindings.findChildViewById(contentView, R.id.switchButton_container) != null) {
                sectionId = R.id.switch_button;
                SwitchButton switchButton;
                switchButton = (SwitchButton) ViewBindings.findChildViewById(contentView, R.id.switch_button);
                if (switchButton != null) {
                    sectionId = R.id.text_item_personalized;
                    if ((TextView) ViewBindings.findChildViewById(contentView, R.id.text_item_personalized) != null) {
                        sectionId = R.id.text_tip;
                        if ((TextView) ViewBindings.findChildViewById(contentView, R.id.text_tip) != null) {
                            sectionId = R.id.text_title_;
                            if ((TextView) ViewBindings.findChildViewById(contentView, R.id.text_title_) != null) {
                                ConstraintLayout content;
                                content = (ConstraintLayout) contentView;
                                // The casts below treat first as the back button and second as the
                                // switch.
                                ViewPairBinding binding =
                                        new ViewPairBinding(content,
                                                backButton,
                                                switchButton);
                                viewBinding = binding;
                                setContentView(content);
                                ((ImageButton) viewBinding.first).setOnClickListener(new ClickDispatcher(this, 0));
                                boolean
                                        isPersonalized;
                                // The default of true matches the default MyApplication uses for
                                // the same key.
                                isPersonalized =
                                        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PersonalizedState", true);
                                ((SwitchButton) viewBinding.second).setChecked(isPersonalized);
                                ((SwitchButton) viewBinding.second).setOnCheckedChangeListener(new InputContentListener(this, 0));
                                // Returning here skips the missing-view error below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.zalnotor.sudoku:id/text_tip".
        String resourceName;
        resourceName = contentView
                .getResources()
                .getResourceName(sectionId);
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        stringBuilder.append("Missing required view with ID: ");
        stringBuilder.append(resourceName);
        String message;
        message = stringBuilder.toString();
        throw new NullPointerException(message);
    }
}
