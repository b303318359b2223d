/*
 * Abstract base for actions tagged with an ActionType, which the constructor receives and
 * getActionType returns; the enum offers seven kinds.
 */
package com.example.bug_report.core.action;

public abstract class Action implements Cloneable {

    public ActionType actionType;

    public Action(ActionType actionType) {
        this.actionType = actionType;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public static enum ActionType {
        DEFAULT, ROTATE, DRAW_LINE, REVERSE_X, REVERSE_Y, CONTRAST, BRIGHTNESS
    }
}
