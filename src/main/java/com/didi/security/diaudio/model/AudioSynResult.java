package com.didi.security.diaudio.model;

import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;

/** The gateway's answer to the voiceprint agreement sync. */
public class AudioSynResult extends NewBaseResult<ResultNothing> {
}
