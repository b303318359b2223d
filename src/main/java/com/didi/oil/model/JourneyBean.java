/*
 * Holds one journey as plain data: a journey id, the id of its current stage, and a list of
 * stages, where each stage carries its own counters, status and at most one reward. Every field is
 * public and also has a getter and setter, and both paths touch the same field, so a direct write
 * is seen by the getter at once. Nothing in these classes checks values or links ids between
 * levels; matching the current stage id to a list entry is left to the caller. The reward type
 * implements MultiTypeItem so rewards can sit in lists that tell items apart by an int type.
 */
package com.didi.oil.model;

import common.ui.adapter.base.multi.entity.MultiTypeItem;

import java.util.List;

public class JourneyBean {
    /**
     * Only a string; no code here ties it to an entry of stageInstanceList, so a caller looking up
     * the current stage must compare it with each stage's stageInstanceId and handle finding none.
     */
    public String currentStageInstanceId;
    public String journeyInstanceId;
    /**
     * Null until set, and may be empty; callers must check both before indexing.
     */
    public List<StageInstanceListDTO> stageInstanceList;

    public String getCurrentStageInstanceId() {
        return currentStageInstanceId;
    }

    public String getJourneyInstanceId() {
        return journeyInstanceId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public List<StageInstanceListDTO> getStageInstanceList() {
        return stageInstanceList;
    }

    public void setCurrentStageInstanceId(String currentStageInstanceId) {
        this.currentStageInstanceId = currentStageInstanceId;
    }

    public void setJourneyInstanceId(String journeyInstanceId) {
        this.journeyInstanceId = journeyInstanceId;
    }

    public void setStageInstanceList(List<StageInstanceListDTO> stageInstanceList) {
        this.stageInstanceList = stageInstanceList;
    }

    /**
     * One stage of the journey; its int fields read 0 and its boolean false when never set.
     */
    public static class StageInstanceListDTO {
        /**
         * Kept as a raw string; nothing here parses it or checks its format.
         */
        public String endTime;
        public boolean hasTasks;
        public int orderCount;
        /**
         * May be null; a stage holds at most one reward.
         */
        public RewardInstanceDTO rewardInstance;
        public String stageInstanceId;
        /**
         * No constants for this status are defined here, so its values carry no meaning within
         * this file.
         */
        public int status;

        public String getEndTime() {
            return endTime;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public RewardInstanceDTO getRewardInstance() {
            return rewardInstance;
        }

        public String getStageInstanceId() {
            return stageInstanceId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Getter for hasTasks keeps the "is" prefix in front of the field name, giving isHasTasks.
         */
        public boolean isHasTasks() {
            return hasTasks;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHasTasks(boolean hasTasks) {
            this.hasTasks = hasTasks;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public void setRewardInstance(RewardInstanceDTO rewardInstance) {
            this.rewardInstance = rewardInstance;
        }

        public void setStageInstanceId(String stageInstanceId) {
            this.stageInstanceId = stageInstanceId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * A stage's reward; getItemType exposes the type field as the MultiTypeItem item type.
         */
        public static class RewardInstanceDTO implements MultiTypeItem {
            /**
             * These two are the only type constants defined, but setType accepts any int, so
             * getItemType may report a value that matches neither.
             */
            public static final int TYPE_NORMAL = 1;
            public static final int TYPE_VIP = 2;
            public String allowanceBatchId;
            public int allowanceStatus;
            /**
             * amount, maxAmount and threshold are plain ints with no unit or bound checked here,
             * and read 0 when unset.
             */
            public int amount;
            public int availableDay;
            public int couponId;
            public String marketingText;
            public int maxAmount;
            public int orderCount;
            public String receiveType;
            public String rewardInstanceId;
            public String rightsId;
            public int rightsStatus;
            public int rightsType;
            public int rootStatus;
            /**
             * Repeats the enclosing stage's id, but nothing keeps the two equal.
             */
            public String stageInstanceId;
            /**
             * status, allowanceStatus, rightsStatus, rootStatus and ultimatelyStatus are separate
             * ints; none is derived from another in this class.
             */
            public int status;
            public int threshold;
            public int type;
            public int ultimatelyStatus;

            public String getAllowanceBatchId() {
                return allowanceBatchId;
            }

            public int getAllowanceStatus() {
                return allowanceStatus;
            }

            public int getAmount() {
                return amount;
            }

            public int getAvailableDay() {
                return availableDay;
            }

            public int getCouponId() {
                return couponId;
            }

            @Override
            public int getItemType() {
                return type;
            }

            public String getMarketingText() {
                return marketingText;
            }

            public int getMaxAmount() {
                return maxAmount;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public String getReceiveType() {
                return receiveType;
            }

            public String getRewardInstanceId() {
                return rewardInstanceId;
            }

            public String getRightsId() {
                return rightsId;
            }

            public int getRightsStatus() {
                return rightsStatus;
            }

            public int getRightsType() {
                return rightsType;
            }

            public int getRootStatus() {
                return rootStatus;
            }

            public String getStageInstanceId() {
                return stageInstanceId;
            }

            public int getStatus() {
                return status;
            }

            public int getThreshold() {
                return threshold;
            }

            public int getType() {
                return type;
            }

            public int getUltimatelyStatus() {
                return ultimatelyStatus;
            }

            public void setAllowanceBatchId(String allowanceBatchId) {
                this.allowanceBatchId = allowanceBatchId;
            }

            public void setAllowanceStatus(int allowanceStatus) {
                this.allowanceStatus = allowanceStatus;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setAvailableDay(int availableDay) {
                this.availableDay = availableDay;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setMarketingText(String marketingText) {
                this.marketingText = marketingText;
            }

            public void setMaxAmount(int maxAmount) {
                this.maxAmount = maxAmount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public void setReceiveType(String receiveType) {
                this.receiveType = receiveType;
            }

            public void setRewardInstanceId(String rewardInstanceId) {
                this.rewardInstanceId = rewardInstanceId;
            }

            public void setRightsId(String rightsId) {
                this.rightsId = rightsId;
            }

            public void setRightsStatus(int rightsStatus) {
                this.rightsStatus = rightsStatus;
            }

            public void setRightsType(int rightsType) {
                this.rightsType = rightsType;
            }

            public void setRootStatus(int rootStatus) {
                this.rootStatus = rootStatus;
            }

            public void setStageInstanceId(String stageInstanceId) {
                this.stageInstanceId = stageInstanceId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setThreshold(int threshold) {
                this.threshold = threshold;
            }

            /**
             * Also changes the value getItemType reports, so changing it on an item already placed
             * in a list changes how that item is typed.
             */
            public void setType(int type) {
                this.type = type;
            }

            public void setUltimatelyStatus(int ultimatelyStatus) {
                this.ultimatelyStatus = ultimatelyStatus;
            }
        }
    }
}
