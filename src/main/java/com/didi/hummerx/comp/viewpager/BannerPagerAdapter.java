/*
 * Supplies banner pages to a pager. Each data item becomes either a center-cropped image loaded
 * from the item's string form, or a script-built view returned by a view factory callback. setData
 * must run first, because it sizes viewCache to match dataList and both lists are read by
 * position. For each page, instantiateItem has createHolder pick the view, tags the holder on that
 * view with its position, lets bindHolder hand the script item back to the factory, and adds the
 * view to the container. A click on a page reports that stored position to the item click
 * listener.
 */
package com.didi.hummerx.comp.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.didi.hummer.component.viewpager.ReusePagerAdapter;
import com.didi.hummerx.R;

import app.border.EmbeddedView;
import lib.core.render.context.HummerContext;
import lib.core.render.image.ImageLoaderFactory;
import lib.core.render.image.loader.ImageLoader;
import lib.core.render.registry.ViewRegistry;
import lib.core.render.script.value.BridgeContext;
import app.engine.core.Callback2;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends ReusePagerAdapter<BannerPagerAdapter.BannerHolder> {
    /**
     * Items by position; an item's toString() is used as the image URL when no script view is made
     * for it.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * One slot per data item, null until a script view is cached for that position.
     */
    public List<View> viewCache = new ArrayList<>();
    public ViewRegistry viewRegistry;
    private Context context;
    private Callback2 viewFactory;
    private ItemClickListener clickListener;
    public boolean loopEnabled;
    public static final int INITIAL_POSITION = 500 * 200;

    public BannerPagerAdapter(Context context, ViewRegistry viewRegistry) {
        super();
        this.context = context;
        this.viewRegistry = viewRegistry;
    }

    private static ImageLoader getImageLoader(HummerContext hummerContext) {
        return ImageLoaderFactory.create(hummerContext.getNamespace());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerHolder holder = createHolder(container, position);
        // The tag lets code that holds only the page view get back to its holder.
        holder.itemView.setTag(R.id.holder_id, holder);
        // Set after the holder is built; the click handler reads this field at click time, so it
        // reports this position.
        holder.position = position;
        bindHolder(holder, position);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    private int getRealPosition(int position) {
        return position;
    }

    @Override
    public BannerHolder createHolder(ViewGroup parent, int position) {
        // getRealPosition returns the position unchanged, so the data, the cache and the factory
        // all use the pager position.
        int realPosition = getRealPosition(position);
        BannerHolder holder;
        if (viewFactory == null) {
            holder = new BannerHolder(createImageView(realPosition), null);
        } else {
            // The factory's result for this position is cast to BridgeContext; a null result falls
            // back to an image view.
            BridgeContext bridgeContext = (BridgeContext) viewFactory.call(realPosition);
            if (bridgeContext == null) {
                holder = new BannerHolder(createImageView(realPosition), null);
            } else {
                // The script object's "objID" finds the embedded view in the registry; if there is
                // none, or it has no view, an image view is used instead.
                long objId = bridgeContext.getLong("objID");
                EmbeddedView embeddedView = (EmbeddedView) viewRegistry.getObject(objId);
                if (embeddedView != null && embeddedView.getView() != null) {
                    bridgeContext.protect();
                    // Only an empty slot is filled, by removing the null and adding the view at
                    // the same index, so later calls for this position reuse the first cached
                    // view.
                    if (viewCache.get(position) == null) {
                        viewCache.remove(position);
                        viewCache.add(position, embeddedView.getView());
                    }
                    holder = new BannerHolder(viewCache.get(position), bridgeContext);
                } else {
                    holder = new BannerHolder(createImageView(realPosition), null);
                }
            }
        }
        return holder;
    }

    @Override
    public void bindHolder(BannerHolder holder, int position) {
        // With both a factory and a script item, the factory is called again with the item, once
        // the position is known. An image view got its item's image in createImageView.
        if (viewFactory != null && holder.item != null) {
            viewFactory.call(position, holder.item);
        }
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    /**
     * A null item, or one whose string is empty, gives a blank View. The context must be a
     * HummerContext, because its namespace picks the image loader; any other Context throws
     * ClassCastException.
     */
    private View createImageView(int position) {
        Object bannerBean = dataList.get(position);
        if (bannerBean == null) {
            return new View(context);
        }

        String url = bannerBean.toString();
        if (TextUtils.isEmpty(url)) {
            return new View(context);
        }

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getImageLoader((HummerContext) context).loadImage(url, imageView);
        return imageView;
    }

    public void setData(List<Object> dataList) {
        // Copies the items, so later changes to the caller's list do not reach the adapter.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.viewCache.clear();
        for (Object ignored : dataList) {
            this.viewCache.add(null);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setViewFactory(Callback2 viewFactory) {
        this.viewFactory = viewFactory;
    }

    public class BannerHolder extends ReusePagerAdapter.ViewHolder {
        private int position;
        public BridgeContext item;

        public BannerHolder(View view, BridgeContext item) {
            super(view);
            this.item = item;
            // clickListener is read at click time, so a listener set after the page was built
            // still receives the click.
            this.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
