package card.filter;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;

/** What kind of card a guide card is, as the OCR flow picks its pages and uploads by it. */
public final class CardTypeChecks {
    private CardTypeChecks() {
    }

    /** The eID card (algorithm type 20), read over NFC. */
    public static boolean isAlgoType20(GuideResponseResult.Card card) {
        return card != null && card.algoType == 20;
    }

    /** An electronic licence (card names DZ_*), uploaded as a picture from the album. */
    public static boolean isDzCard(GuideResponseResult.Card card) {
        return card != null && card.cardName != null && card.cardName.startsWith("DZ_");
    }

    public static boolean isTypesettingOne(GuideResponseResult.Card card) {
        return card != null && card.typesetting == 1;
    }

    /** The album-upload layout (typesetting 3; 1 is the photo layout, 2 the vertical one). */
    public static boolean isAlbumUploadTypeset(GuideResponseResult.Card card) {
        return card != null && card.typesetting == 3;
    }

    public static boolean isEidCard(GuideResponseResult.Card card) {
        return card != null && "EID_S1".equalsIgnoreCase(card.cardName);
    }
}
