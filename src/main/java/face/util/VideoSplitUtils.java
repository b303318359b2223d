/*
 * Splits one video file into two MP4 files at a key frame, using the Android media extractor and
 * muxer on the video track alone. splitVideo reads the track info and the list of key-frame times
 * in milliseconds, then picks the key frame nearest the requested split with findNearestKeyFrame.
 * It hands that time to splitVideoToFiles, which snaps it again to a sync sample in microseconds
 * with findNearestSyncSample and writes both halves through copySamples. Each reader opens and
 * releases its own extractor, while the two copySamples calls share one extractor and rely on
 * copySamples seeking before it reads.
 */
package face.util;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoSplitUtils {
    public static final String REAL_TIME = "real-time";
    /**
     * Size in bytes (1,048,576) of the direct buffer that copySamples reuses for every sample,
     * each one read in at offset 0.
     */
    public static final int BUFFER_SIZE = 1024 * 1024;
    /**
     * Caps each backward and forward stepping loop in findNearestSyncSample, so a search gives up
     * after this many moves without finding a sync flag.
     */
    public static final int MAX_SEEK_ATTEMPTS = 20;
    
    /**
     * 视频信息封装类
     */
    public static class VideoInfo {
        public long durationUs;     // 视频时长(微秒)
        public int width;           // 视频宽度
        public int height;          // 视频高度
        public int frameRate;       // 帧率
        public int bitrate;         // 比特率
        public String mimeType;     // MIME类型
        
        /**
         * 获取视频时长(毫秒)
         */
        public long getDurationMs() {
            // Integer division truncates, so 1,999,999 us gives 1999 ms; the result is 0 when the
            // track had no duration key or the file could not be read.
            return durationUs / 1000;
        }
        
        @Override
        public String toString() {
            return "VideoInfo{" +
                    "durationMs=" + getDurationMs() +
                    ", width=" + width +
                    ", height=" + height +
                    ", frameRate=" + frameRate +
                    ", bitrate=" + bitrate +
                    ", mimeType='" + mimeType + '\'' +
                    '}';
        }
    }
    
    /**
     * 获取最接近指定时间点的关键帧时间戳
     * @param keyframeTimes 收集到的关键帧时间戳 (ms)
     * @param requestedTime 请求的分割点时间 (ms)
     * @param videoDuration 视频总时长 (ms)
     * @return 最接近的关键帧时间戳
     */
    public static long findNearestKeyFrame(List<Long> keyframeTimes, long requestedTime, long videoDuration) {
        // With no key frames known, the requested time is used as is, so the split then rests on
        // findNearestSyncSample alone.
        if (keyframeTimes.isEmpty()) {
            return requestedTime;
        }
        
        long nearestTime = requestedTime;
        long minDiff = Long.MAX_VALUE;
        
        // The linear scan keeps the first key frame with the strictly smallest distance, so on a
        // tie the earlier list entry wins. Example: key frames 0, 2000 and 4000 ms with a request
        // of 2900 give distances 2900, 900 and 1100, so 2000 is returned.
        for (long keyframeTime : keyframeTimes) {
            // 确保关键帧在视频有效范围内
            if (keyframeTime < 0 || keyframeTime > videoDuration) {
                // Out-of-range entries are skipped; when the duration is 0 (missing), only a key
                // frame at exactly 0 stays eligible. If every entry is skipped, the requested time
                // comes back unchanged.
                continue;
            }
            
            long diff = Math.abs(keyframeTime - requestedTime);
            if (diff < minDiff) {
                minDiff = diff;
                nearestTime = keyframeTime;
            }
        }
        
        return nearestTime;
    }
    
    /**
     * 寻找最接近指定时间的同步样本
     * @param extractor 视频提取器
     * @param trackIndex 视频轨道索引
     * @param targetTimeUs 目标时间(us)
     * @return 最接近的同步样本时间(us)
     */
    public static long findNearestSyncSample(MediaExtractor extractor, int trackIndex, long targetTimeUs) {
        // 首先定位到最近的同步帧
        extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        // After SEEK_TO_CLOSEST_SYNC the extractor normally sits on a sync sample, so the flag
        // test below usually returns at once and the search loops run only when it does not.
        long sampleTimeUs = extractor.getSampleTime();
        long sampleFlags = extractor.getSampleFlags();
        
        // 如果当前帧就是关键帧，直接返回
        if ((sampleFlags & MediaExtractor.SAMPLE_FLAG_SYNC)!=0 ) {
            return sampleTimeUs;
        }
        
        // 如果不是关键帧，向前查找最近的关键帧
        long originalPosition = extractor.getSampleTime();
        long originalFlags = extractor.getSampleFlags();
        
        // 向前搜索最多20帧
        int attempts = 0;
        long prevTime;
        while (true) {
            // A negative sample time means the extractor has no sample at this position; the
            // backward search then reports -1, which sends control to the forward-only branch.
            if (attempts >= MAX_SEEK_ATTEMPTS || extractor.getSampleTime() < 0) {
                prevTime = -1;
                break;
            }
            // Each step seeks to the sync sample before a point 1000 us (1 ms) earlier than the
            // current sample, so the search moves backward one sync point at a time.
            extractor.seekTo(extractor.getSampleTime() - 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            prevTime = extractor.getSampleTime();
            
            if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC)!=0) {
                break;
            }
            attempts++;
        }
        
        // 恢复原位置
        extractor.seekTo(originalPosition, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        // Steps forward from the re-seeked sync point until the original sample time is reached or
        // advance reports the end of the track.
        while (extractor.getSampleTime() != originalPosition && extractor.advance()) {
            // 继续前进直到到达原位置
        }
        
        // 向后搜索最多20帧
        attempts = 0;
        long nextTime;
        if (prevTime != -1) {
            // 计算与前一个关键帧的时间距离
            long prevDiff = Math.abs(targetTimeUs - prevTime);
            
            // 向后查找下一个关键帧
            extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            while (true) {
                if (attempts >= MAX_SEEK_ATTEMPTS || extractor.getSampleTime() < 0) {
                    nextTime = -1;
                    break;
                }
                // The forward search advances one sample at a time, so it stops on the first
                // sample carrying the sync flag or after MAX_SEEK_ATTEMPTS samples.
                extractor.advance();
                nextTime = extractor.getSampleTime();
                
                if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                    break;
                }
                attempts++;
            }
            
            // 恢复原位置
            extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            
            // 计算与下一个关键帧的时间距离
            if (nextTime != -1) {
                long nextDiff = Math.abs(nextTime - targetTimeUs);
                
                // 选择时间上更接近的关键帧
                if (prevDiff < nextDiff) {
                    return prevTime;
                } else {
                    return nextTime;
                }
            }
            
            // 如果只有前一个关键帧，返回它
            return prevTime;
        } else {
            // 如果找不到前面的关键帧，恢复原位置，并搜索后面的帧
            extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            // With no previous sync sample, the first forward sync sample replaces sampleTimeUs;
            // if none is found within the limit, the time from the initial seek is returned.
            while (attempts < MAX_SEEK_ATTEMPTS && extractor.getSampleTime() >= 0) {
                extractor.advance();
                long nextSampleTimeUs = extractor.getSampleTime();
                
                if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                    sampleTimeUs = nextSampleTimeUs;
                    break;
                }
                attempts++;
            }
            
            // 恢复原位置
            extractor.seekTo(targetTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }
        
        return sampleTimeUs;
    }
    
    /**
     * 从视频中提取所有关键帧的时间戳
     * @param videoPath 视频文件路径
     * @return 关键帧时间戳列表 (ms)
     */
    public static List<Long> getKeyFrameTimes(String videoPath) {
        List<Long> keyframeTimes = new ArrayList<>();
        MediaExtractor extractor = new MediaExtractor();
        
        try {
            extractor.setDataSource(videoPath);
            
            // 找到视频轨道
            int videoTrackIndex = -1;
            // Only the first track whose MIME type starts with video/ is scanned; audio tracks and
            // any later video tracks are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                
                if (mime.startsWith("video/")) {
                    videoTrackIndex = i;
                    break;
                }
            }
            
            if (videoTrackIndex == -1) {
                return keyframeTimes;
            }
            
            // Selecting the track makes getSampleTime and getSampleFlags report that track's
            // samples, starting from its first one.
            extractor.selectTrack(videoTrackIndex);
            
            // 遍历所有帧
            while (true) {
                // 检查当前帧是否是关键帧
                long sampleFlags = extractor.getSampleFlags();
                long sampleTime = extractor.getSampleTime();
                
                // 如果时间无效，表示已经到达流末尾
                if (sampleTime < 0) {
                    break;
                }
                
                // 检查是否为关键帧
                if ((sampleFlags & MediaExtractor.SAMPLE_FLAG_SYNC)!= 0) {
                    // Microseconds are truncated to milliseconds, so 1,500,999 us is stored as
                    // 1500; the list keeps the extractor's sample order.
                    keyframeTimes.add(sampleTime / 1000); // 转换为毫秒
                }
                
                // 移动到下一帧
                if (!extractor.advance()) {
                    break;
                }
            }
        } catch (IOException e) {
        } finally {
            extractor.release();
        }
        
        // If setDataSource or reading fails with IOException, the times gathered so far are
        // returned, possibly as an empty list; the extractor is released in every case.
        return keyframeTimes;
    }
    
    /**
     * 获取视频信息
     * @param videoPath 视频文件路径
     * @return 视频信息实体类
     */
    public static VideoInfo getVideoInfo(String videoPath) {
        MediaExtractor extractor = new MediaExtractor();
        // Fields stay at their defaults (0 and null) when the file cannot be opened or has no
        // video track, so callers get a duration of 0 rather than an exception.
        VideoInfo videoInfo = new VideoInfo();
        
        try {
            extractor.setDataSource(videoPath);
            int trackCount = extractor.getTrackCount();
            
            // 遍历所有轨道
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                
                // 只处理视频轨道
                if (mime.startsWith("video/")) {
                    // 获取视频信息
                    videoInfo.durationUs = format.containsKey(MediaFormat.KEY_DURATION) ?
                            format.getLong(MediaFormat.KEY_DURATION) : 0;
                    // Width and height are read without a containsKey check, while duration, frame
                    // rate and bitrate fall back to 0 when their keys are absent.
                    videoInfo.width = format.getInteger(MediaFormat.KEY_WIDTH);
                    videoInfo.height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    videoInfo.frameRate = format.containsKey(MediaFormat.KEY_FRAME_RATE) ?
                            format.getInteger(MediaFormat.KEY_FRAME_RATE) : 0;
                    videoInfo.bitrate = format.containsKey(MediaFormat.KEY_BIT_RATE) ?
                            format.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
                    videoInfo.mimeType = mime;
                    break;
                }
            }
        } catch (IOException e) {
        } finally {
            extractor.release();
        }
        
        return videoInfo;
    }
    
    /**
     * 复制指定时间范围内的样本数据
     */
    @SuppressLint("WrongConstant")
    public static void copySamples(MediaExtractor extractor, MediaMuxer muxer, 
                                   int destTrackIndex, long startTimeUs, long endTimeUs, 
                                   boolean isFirstPart) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
        // One buffer and one BufferInfo serve every sample of the call; each sample overwrites the
        // previous one from offset 0.
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        
        // 定位到起始位置
        extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        
        long firstSampleTime = -1;
        int sampleCount = 0;
        
        while (true) {
            // 读取样本数据
            int sampleSize = extractor.readSampleData(buffer, 0);
            if (sampleSize < 0) {
                break; // 没有更多样本
            }
            
            long presentationTimeUs = extractor.getSampleTime();
            
            // 记录第一个样本的时间
            if (firstSampleTime == -1) {
                firstSampleTime = presentationTimeUs;
            }
            
            // 检查是否达到结束时间
            if (presentationTimeUs >= endTimeUs) {
                break;
            }
            
            // 对于第一部分，跳过起始位置的非关键帧
            if (isFirstPart && firstSampleTime == presentationTimeUs && (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC)==0) {
                extractor.advance();
                continue;
            }
            
            // 写入样本
            bufferInfo.set(0, sampleSize, presentationTimeUs, extractor.getSampleFlags());
            muxer.writeSampleData(destTrackIndex, buffer, bufferInfo);
            
            sampleCount++;
            
            // 移动到下一个样本
            extractor.advance();
        }
    }
    
    /**
     * 分割视频文件
     * @param inputPath 输入视频路径
     * @param outputPath1 第一部分输出路径
     * @param outputPath2 第二部分输出路径
     * @param splitTimeMs 分割点时间(毫秒)
     */
    public static void splitVideo(String inputPath, String outputPath1, String outputPath2, long splitTimeMs) {
        // 获取视频信息
        VideoInfo videoInfo = getVideoInfo(inputPath);
        
        // 收集关键帧时间戳
        List<Long> keyframeTimes = getKeyFrameTimes(inputPath);
        
        // 在最接近的关键帧处执行分割操作
        splitVideoToFiles(inputPath, outputPath1, outputPath2,
                findNearestKeyFrame(keyframeTimes, splitTimeMs, videoInfo.getDurationMs()));
    }
    
    /**
     * 将视频分割为两个独立的文件
     * @param inputPath 输入视频路径
     * @param outputPath1 第一部分输出路径
     * @param outputPath2 第二部分输出路径
     * @param splitTimeMs 分割点时间(毫秒)
     * @return 是否成功分割
     */
    public static boolean splitVideoToFiles(String inputPath, String outputPath1, String outputPath2, long splitTimeMs) {
        // These are declared outside try so finally can release whatever was created before a
        // failure; stopAndRelease skips muxers that are still null.
        MediaExtractor extractor = null;
        MediaMuxer muxer1 = null;
        MediaMuxer muxer2 = null;
        boolean stopped = true;
        
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(inputPath);
            
            // 找到视频轨道
            int videoTrackIndex = -1;
            MediaFormat videoFormat = null;
            
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                
                if (mime.startsWith("video/")) {
                    videoTrackIndex = i;
                    videoFormat = format;
                    break;
                }
            }
            
            if (videoTrackIndex == -1) {
                // Returning inside try still runs finally, and since finally only assigns stopped,
                // this false is what the caller receives.
                return false;
            }
            
            extractor.selectTrack(videoTrackIndex);
            
            // Both muxers get the same single video format and are started before any sample is
            // written, because a muxer accepts samples only after start; other tracks of the input
            // are not copied.
            muxer1 = new MediaMuxer(outputPath1, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackIndex1 = muxer1.addTrack(videoFormat);
            muxer1.start();
            
            muxer2 = new MediaMuxer(outputPath2, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackIndex2 = muxer2.addTrack(videoFormat);
            muxer2.start();
            
            // 找到最接近请求时间的关键帧
            long requestedTimeUs = splitTimeMs * 1000;
            // When called from splitVideo, the time is already a key frame in ms; it is converted
            // (2500 ms becomes 2,500,000 us) and snapped to a sync sample. The extractor position
            // this leaves does not matter, because copySamples seeks first.
            long splitTimeUs = findNearestSyncSample(extractor, videoTrackIndex, requestedTimeUs);
            
            // 复制第一部分（从开始到关键帧）
            copySamples(extractor, muxer1, trackIndex1, 0, splitTimeUs, true);
            
            // 重置提取器到开始位置
            extractor.unselectTrack(videoTrackIndex);
            // After the track is selected again, the second copySamples does its own seek to
            // splitTimeUs and sends everything from there to the end to the second file.
            extractor.selectTrack(videoTrackIndex);
            
            // 复制第二部分（从关键帧到结束）
            copySamples(extractor, muxer2, trackIndex2, splitTimeUs, Long.MAX_VALUE, false);
            
            // Muxers are stopped in finally, and the result reports whether both stops succeeded.
        } catch (IOException e) {
            // Only IOException is caught; other exceptions propagate after finally has released
            // the extractor and the muxers.
            return false;
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            
            // Both muxers are stopped (the & does not short-circuit), so a failure on the first
            // does not keep the second from being stopped and released.
            stopped = stopAndRelease(muxer1) & stopAndRelease(muxer2);
        }
        // This is true only when both copies finished without IOException and both muxers stopped.
        return stopped;
    }

    /** Stops and releases a muxer; false only when its stop fails. A null muxer is left alone. */
    private static boolean stopAndRelease(MediaMuxer muxer) {
        if (muxer == null) {
            return true;
        }
        boolean stopped = true;
        try {
            muxer.stop();
        } catch (Exception e) {
            stopped = false;
        }
        // On older Android versions release() retries a failed stop and throws again.
        try {
            muxer.release();
        } catch (Exception e) {
            // ignore
        }
        return stopped;
    }

}
