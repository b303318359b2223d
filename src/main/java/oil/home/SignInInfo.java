/*
 * Plain data holder for a sign-in entry: public fields with matching getters and setters, plus
 * getAmount(), through which the PushMoneyInfo interface reads rewardAmount.
 */
package oil.home;

import app.core.oil.home.presenter.PushMoneyInfo;

public class SignInInfo implements PushMoneyInfo {

    /**
     * Every field is public, so callers can write it directly as well as through its setter, and
     * both routes change the same value. Any field not set keeps its Java default of null, 0 or
     * false.
     */
    public String tipText;

    public String linkUrl;

    /**
     * visible and enabled are separate flags, and neither is derived from the other or from
     * status.
     */
    public boolean visible;

    public int sortOrder;

    public String titleText;

    public boolean enabled;

    public int rewardType;

    public int rewardAmount;

    public int itemCount;

    public String iconUrl;

    public String subtitle;

    public int status;

    public String buttonText;

    public String getTitleText(){
        return titleText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the same field as getAmount(), so the two always agree.
     */
    public int getRewardAmount() {
        return rewardAmount;
    }

    /** The push money the home header shows is the reward amount. */
    @Override
    public int getAmount() {
        return rewardAmount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getTipText() {
        return tipText;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Changes the amount that both getRewardAmount() and getAmount() return.
     */
    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
