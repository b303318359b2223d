/*
 * Groups integer and string constants into nested interfaces, so callers refer to them by name,
 * for example PayConstants.ResultCodes.resultCodeA. Fields declared in an interface are implicitly
 * public, static and final, and these int and String values are compile-time constants. The
 * compiler copies such constants into every class that reads them, so changing a value here means
 * recompiling those callers. The nested interfaces share no state and need no call order.
 */
package app.pay.constants;

public interface PayConstants {
    /**
     * Status values run from -1 up to 8; statusUnknown is the only negative one.
     */
    public interface StatusCodes {
        int statusUnknown= -1;
        int statusZero= 0;
        int stepOne = 1;
        int stepTwo = 2;
        int stepThree = 3;
        int stepFour = 4;
        int stepFive = 5;
        int stepSix = 6;
        int stepSeven = 7;
        int stepEight = 8;
    }

    /**
     * Each codeX field equals its own spelled-out number, from 0 up to 18.
     */
    public interface CodeConstants{
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
        int codeSeven = 7;
        int codeEight = 8;
        int codeNine = 9;
        int codeTen = 10;
        int codeEleven = 11;
        int codeTwelve = 12;
        int codeThirteen = 13;
        int codeFourteen = 14;
        int codeFifteen = 15;
        int codeSixteen = 16;
        int codeSeventeen = 17;
        int codeEighteen = 18;
    }

    /**
     * The values are neither sequential nor sorted, so code testing a result must compare against
     * these named fields rather than ranges. Each value differs from every other one here.
     */
    public interface ResultCodes{
        int resultCodeA = 162;
        int resultCodeB = 9100;
        int resultCodeC = 166;
        int resultCodeD = 115;
        int resultCodeE = 180;
        int resultCodeF = 185;
        int resultCodeG = 186;
        int resultCodeH = 169;
        int resultCodeI = 209;
        int resultCodeJ = 302;
        int resultCodeK = 305;
        int resultCodeL = 309;
        int resultCodeM = 2004;
        int resultCodeN = 2005;
        int resultCodeO = 2006;
        int resultCodeOne = 108;
        int resultCodeTwo = 121;
        int resultCodeThree = 123;
        int resultCodeFour = 126;
        int resultCodeFive = 118;
        int resultCodeSix = 127;
        int resultCodeSeven = 133;
        int resultCodeEight = 194;
        int resultCodeNine = 171;
        int resultCodeTen = 173;
        int resultCodeEleven = 320;
        int resultCodeTwelve = 128;
        int resultCodeThirteen = 134;
        int resultCodeFourteen = 170;
        int resultCodeFifteen = 172;
        int resultCodeSixteen = 321;
        int resultCodeSeventeen = 132;
        int resultCodeEighteen = 144;
        int resultCodeNineteen = 135;
        int resultCodeTwenty = 136;
        int resultCodeTwentyOne = 150;
        int resultCodeTwentyTwo = 192;
        int resultCodeTwentyThree = 152;
        int resultCodeTwentyFour = 183;
        int resultCodeTwentyFive = 182;
        int resultCodeTwentySix = 161;
    }

    /**
     * This interface has no public modifier, but as a member of an interface it is still
     * implicitly public and static, like its String fields.
     */
    interface PayKeys {
        String productIdKey = "unifiedProductId";
        String appName = "app";
    }

    /**
     * Only two states are defined, 1 and 2.
     */
    interface StateConstants{
        int stateOne = 1;
        int stateTwo = 2;
    }

    /**
     * Only the modes 1 and 7 are defined; there are no fields for the values in between.
     */
    interface ModeConstants{
        int modeOne = 1;
        int modeSeven = 7;
    }
}
