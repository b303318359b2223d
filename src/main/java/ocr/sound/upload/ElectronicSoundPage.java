/*
 * Guide presenter variant that configures the recorder dialog and picks a voice clip, both from
 * the model's card settings.
 */
package ocr.sound.upload;

import androidx.fragment.app.FragmentActivity;

import e.g.v0.a.detectdialog.DetectDialogs;
import guide.view.GuidePresenter;
import jalnovel.detectdialog.config.DetectParam;

public class ElectronicSoundPage extends GuidePresenter {

    public ElectronicSoundPage(FragmentActivity activity, DetectParam param) {
        super(activity, param);
    }

    @Override
    public DetectDialogs getRecorder() {
        DetectDialogs dialogs = super.getRecorder();
        // Reselection follows the card's album upload switch.
        dialogs.setReselect(model.card.albumUploadSwitch);
        return dialogs;
    }

    @Override
    public String getVoiceTag() {
        // Any other card name, including null, gets the jsz clip.
        return "DZ_X1".equals(model.card.cardName) ? "safety_god_sound_electronic_xsz.mp3" : "safety_god_sound_electronic_jsz.mp3";
    }
}
