package app.map.model.animation;

/**
 * Stand-in for the vendor map engine's overlay animation: a duration and the callback told when it
 * starts and ends.
 */
public class MapAnimation {
    public long duration;
    public AnimationCallback callback;

    public interface AnimationCallback {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setAnimationListener(AnimationCallback callback) {
        this.callback = callback;
    }
}
