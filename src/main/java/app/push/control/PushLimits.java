package app.push.control;

/**
 * Groups eighteen named int limits ranging from 1 to 100 * 1024 (102400). The values 1024 and 5
 * each recur.
 */
public interface PushLimits {
    int LIMIT_A = 1024;
    int LIMIT_B = 1024;
    int LIMIT_C = 5;
    int LIMIT_D = 5;
    int LIMIT_E = 30;
    int LIMIT_F = 3;
    int LIMIT_G = 5;
    int LIMIT_H = 100 * 1024;
    int LIMIT_I = 1024;
    int LIMIT_J = 1;
    int LIMIT_K = 5;
    int LIMIT_L = 5;
    int LIMIT_M = 15;
    int LIMIT_N = 16;
    int LIMIT_O = 120;
    int LIMIT_P = 30;
    int LIMIT_Q = 16;
    int LIMIT_R = 128;
}
