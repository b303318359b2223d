/*
 * Holds a directed graph over task indices as adjacency lists and orders it with Kahn's algorithm.
 * Incoming edges are counted, vertices with none start the queue, and each successor is released
 * once all its predecessors have been emitted. Edges run from a prerequisite to the vertex that
 * needs it, so prerequisites come first. A cycle leaves some vertices never reaching zero
 * in-degree, and this is reported by an exception.
 */
package app.task;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

/**
 * 进行依赖的拓扑排序，主要思想就是邻接表
 */
public class DependencyGraph {

    /**
     * 点的数量
     */
    public int vertexCount;

    /**
     * 每个顶点的后继节点
     * adjacency List 邻接表的方式
     */
    public List<Integer>[] adjacency; // 邻接表

    // 点的数量
    public DependencyGraph(int vertexCount) {
        this.vertexCount = vertexCount;
        // Java forbids generic array creation, so a raw array is allocated and each slot gets its
        // own list.
        adjacency = new ArrayList[vertexCount];
        for (int i = 0; i < vertexCount; ++i) {
            adjacency[i] = new ArrayList<>();
        }
    }

    /**
     * 添加边
     * 定义边的前后顺序 也就是定义依赖
     */
    public void addEdge(int from, int to) { // a->b
        // Indices must lie in 0..vertexCount-1. A duplicate edge is stored twice, but it is
        // counted and removed twice, so the in-degrees stay consistent.
        adjacency[from].add(to);
    }

    /**
     * 拓扑排序算法实现，存在环时抛出异常
     */
    public Vector<Integer> topologicalSort() {
        // 统计每个顶点的入度
        int[] inDegree = new int[vertexCount];
        // 默认入度为0
        for (int i = 0; i < vertexCount; ++i) { // 遍历所有顶点
            for (int j : adjacency[i]) { // 遍历每个顶点的邻接顶点
                inDegree[j]++; // 将邻接顶点的入度+1
            }
        }
        // 用一个辅助队列来存储入度为0的节点
        Queue<Integer> queue = new LinkedList<>();
        for (int i = 0; i < vertexCount; ++i) {
            // Start vertices enter in ascending index order, and the FIFO queue keeps that order
            // among ties.
            if (inDegree[i] == 0) {
                queue.add(i);
            }
        }
        // 开始拓扑排序
        int cnt = 0; // 计数器，统计保存了多少顶点
        // 顺序结果
        Vector<Integer> topOrder = new Vector<>();
        while (!queue.isEmpty()) {
            // 队头出队
            int i = queue.poll();
            // 将顶点保存
            topOrder.add(i);
            // Example: with edges 0->2 and 1->2, vertex 2 starts at in-degree 2, reaches 0 after 0
            // and 1 are emitted, and the order is [0, 1, 2].
            for (int j : adjacency[i]) { // 遍历该顶点的邻接顶点
                // 删去该顶点的出度（即将邻接顶点的 入度-1）
                --inDegree[j];
                // 如果入度为0，加入辅助队列
                if (inDegree[j] == 0) {
                    queue.add(j);
                }
            }
            cnt++;
        }

        // 如果进入该队列的顶点个数小于总顶点数，图中存在环
        if (cnt != vertexCount) {
            // Example: with edges 0->1 and 1->0, no vertex starts at zero, so cnt stays 0.
            throw new IllegalStateException("Exists a cycle in the graph");
        }
        return topOrder;
    }
}
