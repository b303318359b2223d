package app.push.control;

/**
 * Defines int status codes named after their values: 110 to 190 in steps of ten plus 131, then 2
 * down to -22 consecutively, then 100. For example, CODE_NEG_5 is -5.
 */
public interface PushStatusCodes {
    int CODE_110 = 110;
    int CODE_120 = 120;
    int CODE_130 = 130;
    int CODE_131 = 131;
    int CODE_140 = 140;
    int CODE_150 = 150;
    int CODE_160 = 160;
    int CODE_170 = 170;
    int CODE_180 = 180;
    int CODE_190 = 190;
    int CODE_2 = 2;
    int CODE_1 = 1;
    int CODE_0 = 0;
    int CODE_NEG_1 = -1;
    int CODE_NEG_2 = -2;
    int CODE_NEG_3 = -3;
    int CODE_NEG_4 = -4;
    int CODE_NEG_5 = -5;
    int CODE_NEG_6 = -6;
    int CODE_NEG_7 = -7;
    int CODE_NEG_8 = -8;
    int CODE_NEG_9 = -9;
    int CODE_NEG_10 = -10;
    int CODE_NEG_11 = -11;
    int CODE_NEG_12 = -12;
    int CODE_NEG_13 = -13;
    int CODE_NEG_14 = -14;
    int CODE_NEG_15 = -15;
    int CODE_NEG_16 = -16;
    int CODE_NEG_17 = -17;
    int CODE_NEG_18 = -18;
    int CODE_NEG_19 = -19;
    int CODE_NEG_20 = -20;
    int CODE_NEG_21 = -21;
    int CODE_NEG_22 = -22;

    int CODE_100 = 100;
}
