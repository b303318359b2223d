package com.didi.unifylogin.utils;

/**
 * The slider check a login request may ask for (errno 41055): the ticket of the slider the user passed goes with the
 * next request of the same login; a new login attempt starts without one.
 */
public final class SlideCodeUtil {

    public static final SlideCodeUtil INSTANCE = new SlideCodeUtil();

    private String sliderTicket;

    private SlideCodeUtil() {
    }

    public String getSliderTicket() {
        return sliderTicket;
    }

    public void setSliderTicket(String sliderTicket) {
        this.sliderTicket = sliderTicket;
    }

    public void reset() {
        sliderTicket = null;
    }
}
