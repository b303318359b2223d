package app.fusion.style;

/**
 * What the bar shown on a third-party page says and how it looks: text, text colour and the two
 * gradient colours of its background.
 */
public class ThirdPageReminderData {

    private static final ThirdPageReminderData DEFAULT = new ThirdPageReminderData();

    private String reminderText = "";
    private String textColor = "#FFFFFF";
    private String startColor = "#CC000000";
    private String endColor = "#99000000";

    public static ThirdPageReminderData getInstance() {
        return DEFAULT;
    }

    public String getReminderText() {
        return reminderText;
    }

    public void setReminderText(String reminderText) {
        this.reminderText = reminderText;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getStartColor() {
        return startColor;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }
}
