/*
 * Builds a RecyclerView list with three row kinds in a fixed order: sign rows first, then auto-pay
 * rows, then at most one insurance footer at the end. setData drops sign entries whose channel is
 * unsupported, copies both lists into the adapter's own lists and refreshes. getItemViewType and
 * onBindViewHolder map an adapter position to a row kind, and to an index within its list, by
 * subtracting the sizes of the sections before it. Each holder sends taps to the shared
 * SignListListener when one is set, while footer taps open the insurance page and send a tracking
 * event. One Glide request manager, created from the constructor context, loads the icons for all
 * three row kinds.
 */
package com.didi.payment.wallet.china.signlist.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.server.bean.AutoPayInfo;
import com.didi.payment.wallet.china.signlist.server.bean.Insurance;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.view.widget.SpanTextView;

import lib.pay.core.channel.config.util.ChannelUtils;
import base.common.util.CommonParams;
import lib.shared.payment.base.web.H5Navigator;
import lib.shared.payment.base.web.SignPageParams;
import payment.signlist.track.OmegaTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// RecyclerView адаптер, отображающий в списке данные подписей (SignInfo) и автооплат (AutoPayInfo),
// а также страховой entrypoint в конце списка
public class SignListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes that only need to differ, since getItemViewType returns them and
     * onCreateViewHolder matches on them.
     */
    public static final int TYPE_SIGN = 1;
    public static final int TYPE_AUTO_PAY = TYPE_SIGN + 1;
    public static final int TYPE_FOOTER = TYPE_AUTO_PAY + 1;


    public Context context;
    public RequestManager requestManager;
    /**
     * Owned by the adapter and only refilled in place by setData, so holders read it directly by
     * index.
     */
    public List<SignInfo> signInfos = new ArrayList<>();          // Список моделей данных подписей
    public List<AutoPayInfo> autoPayInfos = new ArrayList<>();   // Список моделей данных автооплаты
    public SignListListener listener;
    /**
     * May be null; when it is null or isShow is not 1, the footer row is left out of the item
     * count.
     */
    public Insurance insurance;

    public SignListAdapter(Context c) {
        context = c;
        // Created once and shared by every holder for icon loading.
        requestManager = Glide.with(context);
    }

    // Фильтрация списка подписей, удаление недоступных каналов
    // Внутренне использует {@link #isChannelAvailable}
    private List<SignInfo> filterSignInfos(List<SignInfo> signInfos) {
        // Null input is passed back unchanged so setData can detect it and skip the update.
        if (signInfos == null) {
            return null;
        }
        // Removes through the iterator, which edits the caller's list in place and avoids the
        // ConcurrentModificationException that removing inside a for-each loop would throw.
        for (Iterator<SignInfo> it = signInfos.iterator(); it.hasNext(); ) {
            SignInfo signInfo = it.next();
            if (!isChannelAvailable(signInfo)) {
                it.remove();
            }
        }
        return signInfos;
    }

    // Проверка, отображать ли страховой entrypoint
    private boolean shouldShowInsurance() {
        // Only the exact value 1 turns the footer on; 0 or any other number hides it.
        return insurance != null && insurance.isShow == 1;
    }

    /**
     * Проверка доступности канала по channel id
     */
    private boolean isChannelAvailable(SignInfo signInfo) {
        // Support is decided entirely by ChannelUtils from the entry's channel id.
        return ChannelUtils.isChannelSupported(signInfo.channelId);
    }

    /**
     * Полученное количество элементов списка
     */
    @Override
    public int getItemCount() {
        // Example: 3 sign rows, 2 auto-pay rows and a shown insurance entry give 6 items, the last
        // being the footer; without insurance the count is 5.
        return shouldShowInsurance() ? signInfos.size() + autoPayInfos.size() + 1 : signInfos.size() + autoPayInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are split by cumulative section sizes: with 3 sign rows and 2 auto-pay rows,
        // positions 0 to 2 are sign rows, 3 and 4 are auto-pay rows and 5 is the footer, which
        // exists only when getItemCount added the extra row.
        if (position < signInfos.size()) {
            return TYPE_SIGN;
        } else if (position < signInfos.size() + autoPayInfos.size()) {
            return TYPE_AUTO_PAY;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Auto-pay holders get the position minus the number of sign rows, so with 3 sign rows,
        // adapter position 4 binds autoPayInfos index 1; the footer needs no index.
        if (holder instanceof SignViewHolder) {
            ((SignViewHolder) holder).bind(position);
        } else if (holder instanceof AutoPayViewHolder) {
            ((AutoPayViewHolder) holder).bind(position - signInfos.size());
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind();
        }
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent an item.
     * 当RecyclerView需要一个新的类型为viewType的 RecyclerView.ViewHolder 用来展示元素时被唤起
     * This new ViewHolder should be constructed with a new View that can represent the items of the given type.
     * 这个新的View holder必须和一个新的view一起被创建，这个view能够展示给定类型的元素。
     * The new ViewHolder will be used to display items of the adapter using. {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}.
     * @param parent   The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     *                  用来表示 新的view的类型
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than footer or auto-pay falls through to the sign row layout.
        if (viewType == TYPE_FOOTER) {
            View footerView = inflater.inflate(R.layout.wallet_adapter_insurance_entry, parent, false); // 创建新的View
            return new FooterViewHolder(footerView);
        } else if (viewType == TYPE_AUTO_PAY) {
            View autoPayView = inflater.inflate(R.layout.wallet_adapter_sign_list_auto_pay_item, parent, false); // 创建新的View
            return new AutoPayViewHolder(autoPayView);
        } else {
            View signView = inflater.inflate(R.layout.wallet_adapter_sign_list_item, parent, false); // 创建新的View
            return new SignViewHolder(signView);
        }
    }

    /**
     * 保存页面可能用到的的 signInfos, autoPayInfos, insurance 可能为null
     */
    public void setData(List<SignInfo> signInfos, List<AutoPayInfo> autoPayInfos, Insurance insurance) {
        // Unsupported channels are dropped first, so the sign section never counts them.
        signInfos = filterSignInfos(signInfos);
        // A null sign list leaves all current data untouched, including the insurance and auto-pay
        // rows, and triggers no refresh.
        if (signInfos == null) {
            return;
        }

        this.insurance = insurance;

        // Contents are copied into the adapter's own lists rather than keeping the caller's list
        // references.
        this.signInfos.clear();
        this.signInfos.addAll(signInfos);
        this.autoPayInfos.clear();
        // A null auto-pay list just leaves that section empty.
        if (autoPayInfos != null) {
            this.autoPayInfos.addAll(autoPayInfos); // 可以为null
        }
        // A full refresh redraws every section, including the footer, whose presence depends on
        // the new insurance value.
        notifyDataSetChanged();
    }

    public void setSignInfos(List<SignInfo> signInfos) {
        // Passing null for the other two arguments empties the auto-pay section and hides the
        // insurance footer.
        setData(signInfos, null, null);
    }

    public void setListener(SignListListener listener) {
        this.listener = listener;
    }


    // 默认的 ViewHolder
    public class SignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;     // 左部图标
        public TextView titleView;     // 标题
        public TextView statusView;    // 状态
        public TextView detailView;    // 详情
        public ImageView arrowView;    // 右部箭头
        public View dividerView;       // 下划线
        public LinearLayout upgradeLayout;
        public TextView upgradeDescView;
        public TextView upgradeButton;
        public SignInfo signInfo;      // 服务端部分数据

        public SignViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.sign_card_icon);
            titleView = (TextView) itemView.findViewById(R.id.sign_card_content);
            statusView = (TextView) itemView.findViewById(R.id.sign_card_status_info);
            detailView = (TextView) itemView.findViewById(R.id.sign_card_detail_info);
            arrowView = (ImageView) itemView.findViewById(R.id.sign_card_arrow_icon);
            dividerView = itemView.findViewById(R.id.recycler_divider);
            upgradeLayout = (LinearLayout) itemView.findViewById(R.id.sign_card_upgrade_ll);
            upgradeDescView = (TextView) itemView.findViewById(R.id.sign_card_upgrade_desc);
            upgradeButton = (TextView) itemView.findViewById(R.id.sign_card_upgrade_btn);
            // The whole row reports taps through onClick; bind may later disable the row so that
            // it stops reacting.
            itemView.setOnClickListener(this);
        }

        // 绑定签约项数据
        public void bind(int position) {
            // Counts both sections, so the divider is hidden only when this sign row is the final
            // data row; whenever auto-pay rows exist, every sign row keeps its divider.
            int signInfosSize = signInfos.size() + autoPayInfos.size();
            if (position == signInfosSize - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            // The bound entry is stored here so that onClick and the upgrade button report the
            // entry from the most recent bind.
            signInfo = signInfos.get(position);
            requestManager.load(signInfo.iconUrl).into(iconView);
            titleView.setText(signInfo.title);
            // The upgrade strip is shown only when an upgrade button label is present, and its
            // description reuses subNoticeDesc.
            boolean isUpgradeButton = !TextUtils.isEmpty(signInfo.upgradeButtonMsg);
            // Computed once and used below to let the sub notice replace the channel description
            // when channel, status and scene all match these values.
            boolean showAutoBindMid = signInfo.channelId == 134
                    && signInfo.signStatus == 1
                    && signInfo.signScene.equals("huazhi");
            if (isUpgradeButton) {
                upgradeLayout.setVisibility(View.VISIBLE);
                upgradeDescView.setText(signInfo.subNoticeDesc);
                upgradeButton.setText(signInfo.upgradeButtonMsg);
            } else {
                upgradeLayout.setVisibility(View.GONE);
            }
            // The listener and signInfo are read at tap time, so a listener set after binding is
            // still called.
            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUpgradeClick(signInfo);
                    }
                }
            });
            // Rows that are not clickable, or that use channel 153, take the else branch, which
            // only disables the row and hides the arrow.
            if (signInfo.itemClickable && signInfo.channelId != 153) {
                itemView.setEnabled(true);
                arrowView.setVisibility(View.VISIBLE);
                // Detail text is chosen by successive overrides: the channel description if not
                // empty, then the sub notice when showAutoBindMid holds, then the card number for
                // a card channel whose status is not 0, or a fixed string for channel 162; the
                // last assignment wins.
                String detailDesc = null;
                if (!TextUtils.isEmpty(signInfo.channelDesc)) {
                    detailDesc = signInfo.channelDesc;
                }
                if (showAutoBindMid) {
                    detailDesc = signInfo.subNoticeDesc;
                }
                if (ChannelUtils.isCardChannel(signInfo.channelId)) {
                    if (signInfo.signStatus != 0) {
                        detailDesc = signInfo.cardNo;
                    }
                } else if (signInfo.channelId == 162) {
                    detailDesc = context.getString(R.string.wallet_zft_sign_detail);
                }
                // A null or empty result hides the detail line instead of leaving a blank gap.
                if (!TextUtils.isEmpty(detailDesc)) {
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(detailDesc);
                } else {
                    detailView.setVisibility(View.GONE);
                }
                if (signInfo.defaultFlag != 1 && signInfo.signStatus != 1) {     // 非默认且未开通时使用普通箭头
                    arrowView.setImageResource(R.drawable.wallet_common_icon_right);
                } else {
                    arrowView.setImageResource(R.drawable.wallet_common_icon_right_orange);
                }
                // getStatusText returns a string resource id, and setText(int) resolves it.
                statusView.setText(getStatusText(signInfo.signStatus, signInfo.defaultFlag == 1)); // 默认显示特殊状态
                statusView.setTextColor(getStatusColor(signInfo.signStatus));
            } else {
                itemView.setEnabled(false);
                arrowView.setVisibility(View.GONE);
            }
        }

        /**
         * 返回状态文案的资源 id
         */
        private int getStatusText(int status, boolean isDefault) {
            // The default flag takes precedence over status, so a default entry shows the default
            // label even when its status is not 1.
            if (isDefault) {
                return R.string.wallet_pay_opened_default_text;
            } else if (status == 1) {
                return R.string.wallet_pay_opened_text;
            } else {
                // Status 4 gets its own label only when the lang parameter equals zh-CN, ignoring
                // case; other languages fall back to the not-opened label.
                String lang = CommonParams.getParam(context, "lang");
                if (status == 4 && "zh-CN".equalsIgnoreCase(lang)) {
                    return R.string.wallet_pay_bind_but_not_open;
                } else {
                    return R.string.wallet_pay_not_opened_text;
                }
            }
        }

        /**
         * Only status 1 gets the highlight colour, and every other status is grey.
         */
        private int getStatusColor(int status) {
            if (status == 1) {
                return context.getResources().getColor(R.color.wallet_orgin_hight_light_color);
            } else {
                return context.getResources().getColor(R.color.pay_base_gray_99);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Sends the entry stored by the most recent bind of this holder.
                listener.onSignItemClick(signInfo);
            }
        }
    }

    /**
     * The row itself is disabled on bind, so only the switch image reacts to taps; its selected
     * state shows whether the entry is open.
     */
    public class AutoPayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public TextView titleView;
        public ImageView switchView;
        public AutoPayInfo autoPayInfo;

        public AutoPayViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.auto_pay_card_icon);
            titleView = itemView.findViewById(R.id.auto_pay_card_content);
            // Unlike the sign row, no click listener is set on the whole item.
            switchView = itemView.findViewById(R.id.auto_pay_card_switch);
        }

        public void bind(int position) {
            // Receives an index that onBindViewHolder has already offset by the sign row count.
            autoPayInfo = autoPayInfos.get(position);
            requestManager.load(autoPayInfo.iconUrl).into(iconView);
            titleView.setText(autoPayInfo.title);
            itemView.setEnabled(false);

            // Expects RecyclerView.LayoutParams on the item, and resets the top margin to 0 px on
            // every bind, since dpToPx(0) rounds 0.5 down to 0.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.topMargin = dpToPx(itemView.getContext(), 0f);
            itemView.setLayoutParams(params);

            // 设置默认状态
            switchView.setSelected(!autoPayInfo.closed);
            // The holder registers itself again on each bind, so the switch always reports through
            // this holder's current autoPayInfo.
            switchView.setOnClickListener(this);
        }

        /**
         * Rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5 + 0.5 = 6.0, so 6; without a
         * context the dp value is simply cast to int.
         */
        public int dpToPx(Context context, float dp) {
            if (context == null) {
                return (int) dp;
            }
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The switch flips on screen before the callback, and the flipped state is the
                // value reported; with no listener the tap changes nothing.
                v.setSelected(!v.isSelected());
                listener.onAutoPaySwitch(autoPayInfo, v.isSelected());
            }
        }
    }

    /**
     * Insurance entry row that reads the adapter's insurance field at bind time and again at tap
     * time.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 图标，文案，可能的箭头
        public ImageView iconView;
        public ImageView arrowView;
        public SpanTextView textView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_insurance_icon);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_insurance_arrow);
            textView = (SpanTextView) itemView.findViewById(R.id.tv_insurance_text);
            itemView.setOnClickListener(this);
        }

        public void bind() {
            // When insurance is null nothing is loaded, and the views keep whatever they last
            // showed.
            if (insurance != null) {
                requestManager.load(insurance.iconUrl).into(iconView);
                requestManager.load(insurance.arrowUrl).into(arrowView);
                textView.setSpanColorText(insurance.richText);
            }
        }

        @Override
        public void onClick(View v) {
            if (insurance != null) {
                openUrl(insurance.textUrl);
                // The page opens before tracking, and the event name depends on whether check
                // equals 1.
                OmegaTracker.trackEvent(context, insurance.check == 1 ? "tone_p_x_wallet_payment_payment_insured_ck" : "tone_p_x_wallet_payment_payment_guide_ck");
            }
        }

        private void openUrl(String url) {
            SignPageParams ws = new SignPageParams();
            // The Activity is set only when the adapter was built with one; otherwise
            // SignPageParams carries only the url and the request code.
            if (context instanceof Activity) {
                ws.activity = (Activity) context;
            }
            ws.url = url;
            ws.requestCode = 102;
            H5Navigator.open(ws);
        }
    }

    /**
     * Callbacks for the screen that hosts the list; every call site first checks that a listener
     * has been set.
     */
    public interface SignListListener {
        // 点击签约项
        public void onSignItemClick(SignInfo signInfo);

        // 自动扣款列表中开关
        public void onAutoPaySwitch(AutoPayInfo autoPayInfo, boolean open);

        public void onUpgradeClick(SignInfo signInfo);
    }
}
