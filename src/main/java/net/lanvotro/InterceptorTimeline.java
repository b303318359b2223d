/*
 * Records nested interceptor runs as a tree and computes each interceptor's own time. push opens a
 * node as a child of the current head and links it back through next, so head is the innermost
 * open node and the next chain is the stack of open interceptors. The finish methods close nodes
 * by stamping endTime and popping that chain. tail stays the first pushed node and is the root
 * that nodes walks. nodes caches its result on first use, so every push and finish must happen
 * before any report.
 */
package net.lanvotro;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.Interceptor;

@SuppressWarnings({"NullableProblems", "unused"})
public class InterceptorTimeline {
    public List<InterceptorNode> cachedNodes; // 缓存已形成的节点，避免重建和重复遍历
    public InterceptorNode head;
    public InterceptorNode tail;

    public static class InterceptorNode {
        public Interceptor interceptor;
        public long startTime;
        public long endTime;
        public long duration;
        public InterceptorNode next;
        public List<InterceptorNode> children = new ArrayList<>();
    }

    public InterceptorNode getHead() {
        return head;
    }

    public InterceptorNode getTail() {
        return tail;
    }

    /**
     * 每个拦截器的自身耗时用逗号间隔，格式为 类名:耗时，
     * 只包含耗时不小于 0 的拦截器，节点列表来自 nodes() 的缓存
     *
     * @return string
     */
    public String describeTimings() {
        final StringBuilder sb = new StringBuilder();
        for (InterceptorNode node : nodes()) {
            if (node.duration >= 0) {
                sb.append(node.interceptor.getClass().getName()).append(":").append(node.duration).append(",");
            }
        }

        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * 按拦截器类名返回自身耗时
     *
     * @return Map
     */
    public Map<String, Long> timingsByName() {
        Map<String, Long> result = new HashMap<>();
        for (InterceptorNode node : nodes()) {
            if (node.duration >= 0) {
                // Two nodes of the same class overwrite each other, so the later one in preorder
                // wins.
                result.put(node.interceptor.getClass().getName(), node.duration);
            }
        }
        return result;
    }

    /**
     * 退出一个节点，退出前请保证前边的节点全部走完
     */
    public void finishHead() {
        // Requires an open node: with head null this throws NullPointerException. The closed node
        // stays in its parent's children list, so nodes still counts it.
        head.endTime = SystemClock.uptimeMillis();
        head = head.next;
    }

    /**
     * 退出所有节点
     */
    public void finishAll() {
        while (head != null) {
            head.endTime = SystemClock.uptimeMillis();
            head = head.next;
        }
    }

    /**
     * 退出直至某个节点
     *
     * @param until 截至的拦截器
     */
    @SuppressWarnings("SameParameterValue")
    public void finishUntil(Interceptor until) {
        // Compares by identity and leaves the matching node open; if until is never found, every
        // open node is closed.
        while (head != null && head.interceptor != until) {
            head.endTime = SystemClock.uptimeMillis();
            head = head.next;
        }
    }

    public void push(Interceptor nextInterceptor) {
        final InterceptorNode nextHead = new InterceptorNode();
        nextHead.interceptor = nextInterceptor;
        nextHead.startTime = SystemClock.uptimeMillis();
        // Example: pushing A, B, C gives A.children [B], B.children [C], head C with C.next B and
        // B.next A, and tail A.
        if (head == null) {
            head = nextHead;
            tail = nextHead;
        } else {
            head.children.add(nextHead);
            nextHead.next = head; // 头插
            head = nextHead;
        }
    }

    /**
     * 从根节点起遍历整棵拦截器调用树，
     * 每个节点的耗时会扣除其直接子节点的耗时，结果会被缓存
     *
     * @return list
     */
    public List<InterceptorNode> nodes() {
        if (cachedNodes != null) {
            return cachedNodes;
        }

        final List<InterceptorNode> result = new ArrayList<>();
        if (tail != null) {
            final Stack<InterceptorNode> interceptorNodes = new Stack<>();
            interceptorNodes.push((tail));
            while (!interceptorNodes.isEmpty()) {
                final InterceptorNode currentNode = interceptorNodes.pop();
                if (currentNode == null) {
                    continue;
                }
                result.add(currentNode);
                currentNode.duration = currentNode.endTime - currentNode.startTime;
                // Children are pushed in reverse so they pop in insertion order, giving a preorder
                // list. Example: A 0-100, B 10-80 inside A, C 20-50 inside B give own times A 30,
                // B 40, C 30; a node never finished keeps endTime 0, gets a negative duration and
                // is left out by both report methods.
                for (int i = currentNode.children.size() - 1; i >= 0; i--) {
                    final InterceptorNode child = currentNode.children.get(i);
                    currentNode.duration -= (child.endTime - child.startTime);
                    interceptorNodes.push(child);
                }
            }
        }

        this.cachedNodes = result;

        return result;
    }
}
