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

import theming.ViewThemer;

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
        // When hintStreak is 0, the reward grants one hint. Any other value resets the mistake
        // count to zero instead.
        if (acti.hintStreak == 0) {
            acti.hintsLeft = 1;
            acti.hintCount.setText(String.valueOf(acti.hintsLeft));
            switch (acti.themeIndex) {
                case 0:
                    ViewThemer.setTextColorRes(acti, R.color.default_light_btn_bg, acti.hintCount);
                    acti.hintCount.setBackgroundResource(R.drawable.ic_button_default_states);
                    break;
                case 1:
                    // Unlike the other two cases, the paper case also recolours hintButton and
                    // leaves the counter background unchanged.
                    ViewThemer.setTextColorRes(acti, R.color.paperIcon, acti.hintButton);
                    ViewThemer.setTextColorRes(acti, R.color.paperIconText, acti.hintCount);
                    break;
                case 2:
                    ViewThemer.setTextColorRes(acti, R.color.nightIconText, acti.hintCount);
                    acti.hintCount.setBackgroundResource(R.drawable.ic_button_night_states);
                    break;
            }
        } else {
            acti.mistakes = 0;
            acti.updateMistakeText(0);
        }
    }

    @Override public void onVideoCached() { }

    @Override public void onADLoad() {
        SudokuPlayActivity acti = activity;
        acti.rewardAdReady = true;
        acti.failDialog.setCancelButtonVisible(true);
        if (acti.hintsLeft == 0) {
            // rewardAdReady was just set to true, so this reduces to: the ad exists, has not been
            // shown and is still valid.
            boolean hasAd = acti.rewardVideoAd != null && !acti.rewardVideoAd.hasShown() && acti.rewardAdReady && acti.rewardVideoAd.isValid();
            if (hasAd) {
                // "+1" replaces the counter only when no hints are left.
                acti.hintCount.setText("+1");
            }
        }
    }

    @Override public void onADReceive() { activity.bannerContainer.setVisibility(View.VISIBLE); }
    @Override public void onADClicked() { }
    @Override public void onError(AdError error) {
        SudokuPlayActivity acti = activity;
        acti.failDialog.setCancelButtonVisible(false);
        // When the ad fails, the mistake limit is fixed at 3 and the dialog text is formatted with
        // the same "3", and cancel is hidden.
        SudokuPlayActivity.maxMistakes = 3;
        FailPuzzleDialog dlg = acti.failDialog;
        String msg = String.format(dlg.context.getString(R.string.fail_message_1), "3");
        dlg.messageView.setText(msg);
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
        acti.rewardAdReady = false;
        RewardVideoAD rvad = acti.rewardVideoAd;
        if (rvad != null) rvad.loadAD();
    }
    @Override public void onADClick() { }
    @Override public void onNoAD(AdError error) { activity.bannerContainer.setVisibility(View.GONE); }
}
