package com.huawei.hiai.vision.visionkit.internal;

import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.face.FaceClusterConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceInfoGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Handling Binary Data and object interaction.
 *
 */
public class DataTransfer {
    private static final String TAG = "DataTransfer";

    /**
     * transfer java object to byte array.
     * @param object that will be transfer, only support Serializable.
     * @return byte array, or empty byte array if transefer is error.
     */
    private static byte[] transferToBytes(Object object) {
        if (object == null) {
            CVLog.d(TAG, "transfer: object is null");
            return new byte[] {};
        }
        ByteArrayOutputStream bos = null;
        ObjectOutputStream os = null;
        try {
            bos = new ByteArrayOutputStream();
            os = new ObjectOutputStream(bos);
            os.writeObject(object);
            os.close();
            return bos.toByteArray();
        } catch (IOException e) {
            CVLog.w(TAG, "transfer error: " + e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    CVLog.w(TAG, "close os error " + e.getMessage());
                }
            }
        }
        return new byte[] {};
    }

    /**
     * transfer data array to java object.
     * @param data byte[] that will be transefer.
     * @return Object transefered, or null if transfer is error.
     */
    private static Object transferFromBytes(byte[] data) {
        if (data == null) {
            CVLog.d(TAG, "transfer: data is null");
            return null;
        }
        ObjectInputStream is = null;
        Object obj = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            is = new ObjectInputStream(bis);
            obj = is.readObject();
            is.close();
            return obj;
        } catch (IOException e) {
            CVLog.w(TAG, "transfer io error: " + e.getMessage());
        } catch (ClassNotFoundException e) {
            CVLog.w(TAG, "transfer ClassNotFoundException error: " + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    CVLog.w(TAG, "close is error " + e.getMessage());
                }
            }
        }
        return obj;
    }

    /**
     * Convert a memory sharing list into a FaceClusterConfiguration.
     * @param mshares List<MemoryShare> the memory list to be transefered.
     * @return FaceClusterConfiguration holding the face groups, or null on error.
     */
    public static FaceClusterConfiguration transferFromMemory(List<MemoryShare> mshares) {
        if (mshares == null || mshares.size() == 0) {
            CVLog.w(TAG, "groups is null");
            return null;
        }
        CVLog.d(TAG, "transferData " + mshares.size());
        FaceClusterConfiguration groups = new FaceClusterConfiguration();
        int size = mshares.size();
        for (int i = 0; i < size; i++) {
            MemoryShare mshare = mshares.get(i);
            FaceInfoGroup group = (FaceInfoGroup) transferFromBytes(mshare.getData());
            mshare.release();
            if (group == null) {
                CVLog.w(TAG, "group is null");
                for (int j = i + 1; j < size; j++) {
                    mshares.get(j).release();
                }
                groups.clearGroups();
                return null;
            }
            CVLog.d(TAG,
                    "transferData group id " + group.getGroupId() + ", size = " + group.getFaceInfoSize());
            groups.addFaceInfoGroup(group);
        }
        return groups;
    }

    /**
     * Convert a list of face classes into a memory collection.
     * Separate each classification of the list according to logic and convert it as memory.
     * @param groups FaceClusterConfiguration holding the face groups.
     * @return List<MemoryShare> the groups of face class to memory transfered
     */
    public static List<MemoryShare> transferToMemory(FaceClusterConfiguration groups) {
        if (groups == null) {
            return null;
        }
        int memoryLimited = 1000;
        List<MemoryShare> mshares = new ArrayList<>();
        for (FaceInfoGroup group : groups.getFaceGroups().values()) {
            int start = 0;
            CVLog.d(TAG,
                    "transferToMemory group id " + group.getGroupId() + ", size " + group.getFaceInfoSize());
            while (true) {
                FaceInfoGroup group_left = cutFaceInfoGroup(group, start, memoryLimited);
                int size = group_left.getFaceInfoSize();
                if (size == 0) {
                    break;
                }
                CVLog.d(TAG,
                        "transfer id=" + group_left.getGroupId() + ", size=" + group_left.getFaceInfoSize());
                byte[] data = transferToBytes(group_left);
                if (data.length == 0) {
                    CVLog.w(TAG, "Data transfer error");
                    releaseMemory(mshares);
                    return null;
                }
                MemoryShare mshare = new MemoryShare();
                mshare.setData(data);
                mshares.add(mshare);
                if (size < memoryLimited) {
                    break;
                } else {
                    start += memoryLimited;
                }
            }
        }
        return mshares;
    }

    /**
     * Release memory list.
     * @param mshares List<MemoryShare> the memory list.
     */
    private static void releaseMemory(List<MemoryShare> mshares) {
        int size = mshares.size();
        for (int j = 0; j < size; j++) {
            MemoryShare mshare = mshares.get(j);
            mshare.release();
        }
        mshares.clear();
    }

    // Cuts out up to length face infos starting at start; returns the group itself when it fits in length.
    private static FaceInfoGroup cutFaceInfoGroup(FaceInfoGroup group, int start, int length) {
        FaceInfoGroup group_left = new FaceInfoGroup();
        group_left.setGroupId(group.getGroupId());
        int size = group.getFaceInfoSize();
        if (start >= size) {
            return group_left;
        }
        if (size <= length) {
            return group;
        }
        List infos = group.getFaceInfos();
        List infos_left = new ArrayList<>();
        int end = start + length < size ? start + length : size;
        for (int i = start; i < end; i++) {
            infos_left.add(infos.get(i));
        }
        group_left.setFaceInfos(infos_left);
        return group_left;
    }
}
