package app.sudoku.listeners;

import android.view.View;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.widget.FailPuzzleDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import util.ThemeColorUtil;

/**
 * One object handles both the reward-video and the banner ad callbacks for the play screen.
 */
public final class AdCallbackListener implements RewardVideoADListener, UnifiedBannerADListener {

    public final SudokuPlayActivity activity;

    public AdCallbackListener(SudokuPlayActivity acti) {
        this.activity = acti;
    }

    @Override public void onReward(Map rewardInfo) {
        SudokuPlayActivity acti = activity;
        // When rewardStage is 0, the reward grants one hint. Any other value resets the mistake
        // count to zero instead.
        if (acti.rewardStage == 0) {
            acti.remindCount = 1;
            acti.remindBadge.setText(String.valueOf(acti.remindCount));
            switch (acti.themeIndex) {
                case 0:
                    ThemeColorUtil.setTextColor(acti, R.color.default_operate_round_badge_button_text_color, acti.remindBadge);
                    acti.remindBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                    break;
                case 1:
                    // Unlike the other two cases, the paper case also recolours remindButton and
                    // leaves the counter background unchanged.
                    ThemeColorUtil.setTextColor(acti, R.color.paper_operate_round_button_text_color, acti.remindButton);
                    ThemeColorUtil.setTextColor(acti, R.color.paper_operate_round_badge_button_text_color, acti.remindBadge);
                    break;
                case 2:
                    ThemeColorUtil.setTextColor(acti, R.color.night_operate_round_badge_button_text_color, acti.remindBadge);
                    acti.remindBadge.setBackgroundResource(R.drawable.night_theme_note_badge_bg);
                    break;
            }
        } else {
            acti.mistakeCount = 0;
            acti.updateMistakeText(0);
        }
    }

    @Override public void onVideoCached() { }

    @Override public void onADLoad() {
        SudokuPlayActivity acti = activity;
        acti.rewardVideoLoaded = true;
        acti.failDialog.setRewardButtonVisible(true);
        if (acti.remindCount == 0) {
            // rewardVideoLoaded was just set to true, so this reduces to: the ad exists, has not been
            // shown and is still valid.
            boolean hasAd = acti.rewardVideoAD != null && !acti.rewardVideoAD.hasShown() && acti.rewardVideoLoaded && acti.rewardVideoAD.isValid();
            if (hasAd) {
                // "+1" replaces the counter only when no hints are left.
                acti.remindBadge.setText("+1");
            }
        }
    }

    @Override public void onADReceive() { activity.bannerContainer.setVisibility(View.VISIBLE); }
    @Override public void onADClicked() { }
    @Override public void onError(AdError error) {
        SudokuPlayActivity acti = activity;
        acti.failDialog.setRewardButtonVisible(false);
        // When the ad fails, the mistake limit is fixed at 3 and the dialog text is formatted with
        // the same "3", and the reward button is hidden.
        SudokuPlayActivity.mistakeLimit = 3;
        FailPuzzleDialog dlg = acti.failDialog;
        String msg = String.format(dlg.context.getString(R.string.game_error_outrange), "3");
        dlg.infoText.setText(msg);
    }
    @Override public void onADExposure() { }
    @Override public void onADClosed() { activity.bannerContainer.setVisibility(View.GONE); }
    @Override public void onADLeftApplication() { }
    @Override public void onVideoComplete() { }
    @Override public void onADShow() { }
    @Override public void onADExpose() { }
    @Override public void onADClose() {
        SudokuPlayActivity acti = activity;
        // Cleared before reloading, so only the next onADLoad marks a reward as available again.
        acti.rewardVideoLoaded = false;
        RewardVideoAD rvad = acti.rewardVideoAD;
        if (rvad != null) rvad.loadAD();
    }
    @Override public void onADClick() { }
    @Override public void onNoAD(AdError error) { activity.bannerContainer.setVisibility(View.GONE); }
}
