package app.roadmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.oil.databinding.MakerUnclickRoadmapBinding;

/**
 * The price bubble of a station marker on the station map (maker_unclick_roadmap): the member price row for a VIP
 * marker, the normal row otherwise, with the price per litre; a bubble that can't be ordered (not logged in) is
 * shown dimmed.
 */
public class RoadmapPriceView extends FrameLayout {

    public RoadmapPriceView(Context context, AttributeSet attrs, boolean isVip, String price, boolean valid) {
        super(context, attrs);
        MakerUnclickRoadmapBinding binding = MakerUnclickRoadmapBinding.inflate(LayoutInflater.from(context), this, true);
        binding.llVipLayout.setVisibility(isVip ? View.VISIBLE : View.GONE);
        binding.llNormalLayout.setVisibility(isVip ? View.GONE : View.VISIBLE);
        (isVip ? binding.tvVipPrice : binding.tvNormalPrice).setText(price + "/L");
        setAlpha(valid ? 1f : 0.5f);
    }
}
