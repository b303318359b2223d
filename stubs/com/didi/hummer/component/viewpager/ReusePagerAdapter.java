package com.didi.hummer.component.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for the Hummer renderer's pager adapter base (a renderer, not in this app): pages made by holders
 * ({@link #createHolder}, {@link #bindHolder}), each page's view added to the pager and removed when it leaves.
 */
public abstract class ReusePagerAdapter<VH extends ReusePagerAdapter.ViewHolder> extends PagerAdapter {

    public abstract int getItemCount();

    public abstract VH createHolder(ViewGroup parent, int position);

    public abstract void bindHolder(VH holder, int position);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = createHolder(container, position);
        bindHolder(holder, position);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
