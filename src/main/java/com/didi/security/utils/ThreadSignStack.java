/*
 * Keeps a per-thread stack of Long marks that callers add with push2 and remove with pop; digest
 * folds the stack into one long. Because the stack is thread-local, each thread sees only its own
 * marks. Once a thread's stack is empty it is removed, and the next get creates a fresh one. Every
 * method swallows its exceptions.
 */
package com.didi.security.utils;

import androidx.annotation.Keep;

import java.util.Objects;
import java.util.Stack;

@Keep
public class ThreadSignStack {
    /**
     * Public and not final, so it can be reassigned. Only its low 4 bits affect digest.
     */
    public static Long SecurityManager_sign_byte = 0x00000002L;
    public static Long SecurityLib_sign = 0x00000001L;
    public static final ThreadLocal<Stack<Long>> threadStack = new ThreadLocal<Stack<Long>>() {
        @Override
        public Stack<Long> initialValue() {
            return new Stack<>();
        }
    };

    /**
     * 将当前线程栈中各元素的低4位按入栈顺序拼接成一个long（最多取16个元素）
     */
    @Keep
    public static Long digest() {
        try {
            if (threadStack == null) {
                return 0L;
            }
            Stack<Long> stack = threadStack.get();
            if (stack == null || stack.isEmpty()) {
                // Drops the thread's entry so an idle thread does not keep an empty stack.
                threadStack.remove();
                return 0L;
            }
            long hex = 0;
            int origin = 0;
            int end = 16;
            // Stack iterates from bottom to top, so the first push lands in the highest nibble.
            // Pushing 1 and then 2 gives 0x12. Only 16 elements are taken because 16 nibbles fill
            // 64 bits.
            for (long val : stack) {
                if (origin >= end) {
                    break;
                }
                // Byte.SIZE / 2 is 4, so each element contributes exactly one hex digit.
                hex = (hex << (Byte.SIZE / 2)) | (val & 0x0F);
                origin++;
            }
            return hex;
        } catch (Throwable e) {
            // 出错时返回固定标记值 0x1111111111111111
            return 1229782938247303441L;
        }
    }

    public static void pop() {
        try {
            Stack<Long> stack = threadStack.get();
            if (stack != null && !stack.isEmpty()) {
                stack.pop();
            }
            // A null stack makes requireNonNull throw, and that exception is caught silently.
            if (Objects.requireNonNull(stack).isEmpty()) {
                threadStack.remove();
            }
        } catch (Throwable e) {
        }
    }

    public static void push2(Long val) {
        try {
            // The first get on a thread creates its stack through initialValue.
            Objects.requireNonNull(threadStack.get()).push(val);
        } catch (Throwable e) {
        }
    }
}
