/*
 * Fills a ViewFlipper with one page per banner item and flips to the next page every three
 * seconds; each page shows a title, an image loaded by Glide, or both. With two or more items,
 * render lays the pages out as last, all items, first and starts on index 1. When an in-animation
 * ends on either copy, applyChild jumps without animation to the matching real page, so the loop
 * looks endless. setInAnimation with a resource loads a new Animation object, which is why each
 * jump reattaches the loop listener through attachLoopListener. setItems must come before render;
 * start and stop only toggle flipping.
 */
package app.oil.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.didi.oil.R;

import java.util.ArrayList;
import java.util.List;

public class SearchBannerFlipper {
    public ViewFlipper flipper;
    /**
     * Held as given, not copied; render reads it each time it runs.
     */
    public List<BannerItem> items;

    public static class BannerItem {
        public String title;
        public String imageUrl;

        public BannerItem(String title, String imageUrl) {
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }

    public SearchBannerFlipper(ViewFlipper flipper) {
        this.flipper = flipper;
    }

    public static SearchBannerFlipper create(ViewFlipper flipper) {
        return new SearchBannerFlipper(flipper);
    }

    /**
     * Returns this so create, setItems and render can be chained; nothing is drawn until render.
     */
    public SearchBannerFlipper setItems(List<BannerItem> items) {
        this.items = items;
        return this;
    }

    public void render() {
        if (flipper == null) {
            return;
        }
        // Stopping and clearing first lets render run again with new items without stacking pages
        // or leaving the old timer going.
        flipper.stopFlipping();
        flipper.removeAllViews();

        // A null or empty list leaves the flipper cleared and stopped.
        if (items == null || items.isEmpty()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(flipper.getContext());
        // 多于一项时首尾各加一个副本，以便无缝循环
        List<BannerItem> valid = new ArrayList<>();
        // An item counts only if its title or image URL has non-whitespace text; a title of spaces
        // with a null URL is dropped.
        for (BannerItem item : items) {
            if (item != null && ((item.title != null && item.title.trim().length() > 0)
                    || (item.imageUrl != null && item.imageUrl.trim().length() > 0))) {
                valid.add(item);
            }
        }
        List<BannerItem> data = new ArrayList<>();
        // For valid items A, B, C the pages become C, A, B, C, A: indexes 0 and 4 are copies and 1
        // to 3 are real. A single item gets no copies.
        if (valid.size() > 1) {
            data.add(valid.get(valid.size() - 1));
            data.addAll(valid);
            data.add(valid.get(0));
        } else {
            data.addAll(valid);
        }

        for (BannerItem item : data) {
            // The wrap-around indexes below assume every item yields exactly one page. Null and
            // blank items were filtered out above, so none is skipped here.
            if (item == null) {
                continue;
            }
            boolean validText = item.title != null && item.title.trim().length() > 0;
            boolean validUrl = item.imageUrl != null && item.imageUrl.trim().length() > 0;
            boolean validValue = validText || validUrl;
            if (validValue) {
                View inflate = inflater.inflate(R.layout.item_search_roll, flipper, false);
                TextView tv = inflate.findViewById(R.id.tv_text);
                ImageView ivIcon = inflate.findViewById(com.didi.flp.R.id.iv_icon);
                if (validText) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(item.title);
                } else {
                    tv.setVisibility(View.GONE);
                }
                if (validUrl) {
                    ivIcon.setVisibility(View.VISIBLE);
                    // dontAnimate turns off Glide's own transition, so the image appears without a
                    // crossfade.
                    Glide.with(ivIcon)
                            .load(item.imageUrl)
                            .dontAnimate()
                            .into(ivIcon);
                } else {
                    ivIcon.setVisibility(View.GONE);
                }
                flipper.addView(inflate);
            }
        }

        int childCount = flipper.getChildCount();
        // No page was added because every item was filtered out.
        if (childCount == 0) {
            return;
        }

        flipper.setFlipInterval(3000);
        flipper.setInAnimation(flipper.getContext(), R.anim.search_in);
        flipper.setOutAnimation(flipper.getContext(), R.anim.search_out);
        if (valid.size() > 1) {
            // Begin on index 1, the first real page, rather than the leading copy.
            flipper.setDisplayedChild(1);
        }
        flipper.startFlipping();

        // The listener must go on the instance that setInAnimation just loaded, because the next
        // setInAnimation call replaces it.
        Animation in = flipper.getInAnimation();
        if (in != null)
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With 5 pages, ending on index 4, the trailing copy of the first item, jumps
                    // to index 1; ending on 0 jumps to index 3.
                    int current = flipper.getDisplayedChild();
                    if (current == 0) {
                        // 停在首部副本上时，无动画跳到真正的最后一项
                        applyChild(flipper.getChildCount() - 2);
                    } else if (current == flipper.getChildCount() - 1) {
                        applyChild(1);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
    }

    private void applyChild(int childIndex) {
        // Clearing the animations makes the jump instant. The copy and its real page show the same
        // content, so the swap is not visible.
        flipper.setInAnimation(null);
        flipper.setOutAnimation(null);
        flipper.setDisplayedChild(childIndex);
        // Restoring the animations is posted so it happens after the jump. The reloaded
        // in-animation is a new object, so the loop listener has to be attached again.
        flipper.post(new Runnable() {
            @Override
            public void run() {
                flipper.setInAnimation(flipper.getContext(), R.anim.search_in);
                flipper.setOutAnimation(flipper.getContext(), R.anim.search_out);
                attachLoopListener();
            }
        });
    }

    /**
     * Same wrap logic as the listener set in render, attached to the current in-animation; each
     * wrap goes through applyChild and lands back here.
     */
    private void attachLoopListener() {
        Animation in = flipper.getInAnimation();
        if (in == null) {
            return;
        }
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int current = flipper.getDisplayedChild();
                if (current == 0) {
                    // 停在首部副本上时，无动画跳到真正的最后一项
                    applyChild(flipper.getChildCount() - 2);
                } else if (current == flipper.getChildCount() - 1) {
                    applyChild(1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Only resumes flipping of pages render already built; with one page or none it does not
     * restart.
     */
    public void start() {
        if (flipper == null) {
            return;
        }
        if (flipper.getChildCount() > 1)
            flipper.startFlipping();
    }

    public void stop() {
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }
}
