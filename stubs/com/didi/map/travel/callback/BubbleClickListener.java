package com.didi.map.travel.callback;

/** Stand-in for the vendor map SDK's route-bubble tap listener (the navigation map view takes one). */
public interface BubbleClickListener {
}
