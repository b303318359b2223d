package jalnovel.detectdialog.config;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;

import java.io.Serializable;
import java.util.List;

/** What a guide or capture page of a step is started with: the collection's ids and the step's card. */
public class DetectParam implements Serializable {
    public String oneId;
    public String token;
    public int bizCode;
    public BIZ_TYPE bizType;
    public List<String> cardArray;
    public int cardIndex;
    public GuideResponseResult.Card card;
    public boolean lowQualityFileCollectSwitch;
    public boolean shieldingRecordScreen;
    public boolean cameraPermissionBackloaded;
    public String userGuide;
    /** 1: the guide page was shown first; 2: the capture page opens directly. */
    public int mode;
    public int scene;
    /** Where frames are kept between steps, when they are kept. */
    public String storageKey;
}
