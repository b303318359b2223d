/*
 * Groups Animation instances into one animation tagged AnimationType.SET, with a flag saying
 * whether its members run in sequence. addAnimation and clearAnimations lock on the set itself,
 * but getAnimations hands out the live list without locking, so code iterating it should
 * synchronize on the same set.
 */
package app.map.overlay.animation;

import com.didi.common.map.model.animation.Animation;

import java.util.ArrayList;

public class AnimationSet extends Animation {
    public ArrayList<Animation> animations = new ArrayList<Animation>();
    public boolean sequential;

    public AnimationSet(boolean sequential) {
        this.a = AnimationType.SET;
        this.sequential = sequential;
    }

    /**
     * 添加动画
     * @param animation 待添加的动画
     * @return <code>true</code> 表示添加成功； <code>false</code> 表示添加失败
     */
    public boolean addAnimation(Animation animation) {
        // Null is rejected with false before taking the lock, so this method never adds null to
        // the list.
        if (animation == null) {
            return false;
        }

        synchronized (this) {
            animations.add(animation);
            return true;
        }
    }

    /**
     * 清除动画
     */
    public void clearAnimations() {
        synchronized (this) {
            animations.clear();
        }
    }

    /**
     * 获取动画
     */
    public ArrayList<Animation> getAnimations() {
        return animations;
    }

    public boolean isSequential() {
        return sequential;
    }
}
