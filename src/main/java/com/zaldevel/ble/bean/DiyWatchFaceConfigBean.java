/*
 * Converts a watch-face configuration between the protobuf SEWatchFaceConfig message and a tree of
 * plain, mutable Java beans. The proto constructors copy a received message into the beans, and
 * getSEWatchFaceConfigBuilder walks the beans back into a new builder. Presence carries through
 * both ways: a missing proto sub-message becomes a null file config, and a null or empty bean part
 * is left unset in the output. clone produces deep copies using the static deepCopy helper, which
 * copies lists by Java serialization. Nothing is shared between instances except what a caller
 * passes into the setters.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.WatchFaceProtos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表盘配置信息
 */
public class DiyWatchFaceConfigBean implements Cloneable, Serializable {

    /** 配置ID */
    private String id;
    /** 表盘个数 */
    private int ruleCount;
    /** 表盘配置信息 */
    private List<FunctionsConfig> functionsConfigs;
    /** 复杂功能文件配置 */
    private WatchFaceFileConfig functionsFileConfig;
    /** 指针配置 */
    private WatchFaceFileConfig pointerFileConfig;
    /** 数字配置 */
    private WatchFaceFileConfig numberFileConfig;
    /** 预览图配置 */
    private WatchFaceFileConfig previewFileConfig;
    /** 背景配置 */
    private WatchFaceFileConfig backgroundFileConfig;

    /**
     * These two flags live only on the bean. The proto constructor never reads them and
     * getSEWatchFaceConfigBuilder never writes them, so they are lost after a round trip through
     * the proto. super.clone does carry them into copies.
     */
    private boolean isAllFiles = false;
    private boolean isNotNeedFile = false;

    /**
     * Leaves every reference field null. id must be set before getSEWatchFaceConfigBuilder,
     * because generated protobuf string setters throw NullPointerException on null.
     */
    public DiyWatchFaceConfigBean() {
    }

    /**
     * functionsConfigs always ends up a non-null list, possibly empty. Each file config stays null
     * unless its sub-message is present in the proto.
     */
    public DiyWatchFaceConfigBean(WatchFaceProtos.SEWatchFaceConfig config) {
        id = config.getId();
        ruleCount = config.getRuleCount();
        functionsConfigs = new ArrayList<>();
        //表盘信息
        if (config.hasComplexFunctionsConfigList() && !config.getComplexFunctionsConfigList().getListList().isEmpty()) {
            // Entries are wrapped in proto order, so index i in functionsConfigs matches index i
            // of the proto list.
            for (int i = 0; i < config.getComplexFunctionsConfigList().getListCount(); i++) {
                WatchFaceProtos.SEComplexFunctionsConfig functionsConfig = config.getComplexFunctionsConfigList().getList(i);
                functionsConfigs.add(new FunctionsConfig(functionsConfig));
            }
        }
        //复杂功能文件配置
        if (config.hasComplexFunctionsFileConfigList()) {
            functionsFileConfig = new WatchFaceFileConfig(config.getComplexFunctionsFileConfigList());
        }
        //指针配置
        if (config.hasPointFileConfigList()) {
            pointerFileConfig = new WatchFaceFileConfig(config.getPointFileConfigList());
        }
        //数字配置
        if (config.hasNumberFileConfigList()) {
            numberFileConfig = new WatchFaceFileConfig(config.getNumberFileConfigList());
        }
        //预览图配置
        if (config.hasThumbnailFileConfigList()) {
            previewFileConfig = new WatchFaceFileConfig(config.getThumbnailFileConfigList());
        }
        //背景配置
        if (config.hasBackgroundFileConfigList()) {
            backgroundFileConfig = new WatchFaceFileConfig(config.getBackgroundFileConfigList());
        }
    }

    /**
     * Serializes the whole list into an in-memory buffer and reads it back, producing a new list
     * and new element objects that share no references with src. Every element, and everything it
     * references, must be Serializable, or an IOException is thrown. The returned list has the
     * runtime class that was serialized, so an ArrayList comes back as an ArrayList.
     */
    private static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (List<T>) in.readObject();
    }

    /**
     * Narrows the return type so callers need no cast. If any step throws, the exception is
     * printed and swallowed rather than rethrown.
     */
    @Override
    public DiyWatchFaceConfigBean clone() {
        // Stays null if super.clone throws. If a later deepCopy throws instead, the partly built
        // copy is returned, and the fields not yet replaced still point at this bean's objects.
        DiyWatchFaceConfigBean config = null;
        try {
            // Field-by-field copy: ints, the id string and both flags are copied, while every list
            // and file-config reference is still shared with this bean until replaced below.
            config = (DiyWatchFaceConfigBean) super.clone();
            List<FunctionsConfig> functionsConfig = this.functionsConfigs;
            if (functionsConfig != null) {
                // The whole list is copied in one serialization pass, which also copies each
                // entry's nested FunctionsConfigType list; FunctionsConfig.clone is not used here.
                config.functionsConfigs = deepCopy(functionsConfig);
            }
            if (functionsFileConfig != null) {
                // Each file config is copied with its own clone, which deep-copies its file list.
                // Null configs remain null in the copy.
                config.functionsFileConfig = functionsFileConfig.clone();
            }
            if (pointerFileConfig != null) {
                config.pointerFileConfig = pointerFileConfig.clone();
            }
            if (numberFileConfig != null) {
                config.numberFileConfig = numberFileConfig.clone();
            }
            if (previewFileConfig != null) {
                config.previewFileConfig = previewFileConfig.clone();
            }
            if (backgroundFileConfig != null) {
                config.backgroundFileConfig = backgroundFileConfig.clone();
            }
        } catch (CloneNotSupportedException | IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return config;
    }

    public WatchFaceFileConfig getBackgroundFileConfig() {
        return backgroundFileConfig;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this bean and whatever
     * getSEWatchFaceConfigBuilder produces next.
     */
    public List<FunctionsConfig> getFunctionsConfigs() {
        return functionsConfigs;
    }

    public WatchFaceFileConfig getFunctionsFileConfig() {
        return functionsFileConfig;
    }

    public String getId() {
        return id;
    }

    public WatchFaceFileConfig getNumberFileConfig() {
        return numberFileConfig;
    }

    public WatchFaceFileConfig getPointerFileConfig() {
        return pointerFileConfig;
    }

    public WatchFaceFileConfig getPreviewFileConfig() {
        return previewFileConfig;
    }

    public int getRuleCount() {
        return ruleCount;
    }

    /**
     * Creates a fresh builder on every call from the current field values, so later changes to the
     * bean do not reach a builder already returned. The caller must call build() to get the
     * message.
     */
    public WatchFaceProtos.SEWatchFaceConfig.Builder getSEWatchFaceConfigBuilder() {
        WatchFaceProtos.SEWatchFaceConfig.Builder entityBuilder = WatchFaceProtos.SEWatchFaceConfig.newBuilder();
        entityBuilder.setId(getId());
        entityBuilder.setRuleCount(getRuleCount());
        // Both a null list and an empty list leave the complex-functions list unset; reading that
        // message back gives an empty list. For example, two configs, the first with types [1, 3]
        // and the second with none, give an SEList of two entries: the first carries a two-entry
        // type list and the second has no type list set.
        if(getFunctionsConfigs() != null && getFunctionsConfigs().size() > 0) {
            WatchFaceProtos.SEComplexFunctionsConfig.SEList.Builder listBuilder = WatchFaceProtos.SEComplexFunctionsConfig.SEList.newBuilder();
            List<FunctionsConfig> functionsConfigList = getFunctionsConfigs();
            for (FunctionsConfig functionsConfig : functionsConfigList) {
                WatchFaceProtos.SEComplexFunctionsConfig.Builder functionsConfigBuilder = WatchFaceProtos.SEComplexFunctionsConfig.newBuilder();
                functionsConfigBuilder.setComplexFunctionsConfigPosition(functionsConfig.getPosition());
                functionsConfigBuilder.setComplexFunctionsConfigTypeChoose(functionsConfig.getTypeChoose());
                // A config's type list is attached only when it has at least one type; otherwise
                // that sub-message is left unset for that entry.
                if(functionsConfig.getFunctionsConfigTypes() != null && functionsConfig.getFunctionsConfigTypes().size() > 0) {
                    WatchFaceProtos.SEComplexFunctionsConfigType.SEList.Builder configTypeListBuilder = WatchFaceProtos.SEComplexFunctionsConfigType.SEList.newBuilder();
                    List<FunctionsConfig.FunctionsConfigType> functionsConfigTypes = functionsConfig.getFunctionsConfigTypes();
                    for (FunctionsConfig.FunctionsConfigType functionsConfigType : functionsConfigTypes) {
                        WatchFaceProtos.SEComplexFunctionsConfigType.Builder builderFunctionsConfigType = WatchFaceProtos.SEComplexFunctionsConfigType.newBuilder();
                        builderFunctionsConfigType.setComplexFunctionsConfigType(functionsConfigType.getType());
                        configTypeListBuilder.addList(builderFunctionsConfigType);
                    }
                    functionsConfigBuilder.setComplexFunctionsConfigTypeList(configTypeListBuilder);
                }
                listBuilder.addList(functionsConfigBuilder);
            }
            entityBuilder.setComplexFunctionsConfigList(listBuilder);
        }

        // The five blocks that follow share one pattern. A non-null config becomes an
        // SEWatchFaceFileConfig holding its two counts, plus a file list only when it has files. A
        // null config leaves that field of the message unset.
        WatchFaceFileConfig desktopConfig = getFunctionsFileConfig();
        if (desktopConfig != null) {
            WatchFaceProtos.SEWatchFaceFileConfig.Builder complexFunctionsFileBuilder = WatchFaceProtos.SEWatchFaceFileConfig.newBuilder();
            complexFunctionsFileBuilder.setWatchFaceNumber(desktopConfig.getWatchFaceNumber());
            // The bean's usedFileNumber is written to the proto's NowUsedFileNumber field; the
            // constructor reads it back from the same field.
            complexFunctionsFileBuilder.setNowUsedFileNumber(desktopConfig.getUsedFileNumber());
            List<WatchFaceFileConfig.WatchFaceFile> files = desktopConfig.getWatchFaceFiles();
            // A config with a null or empty file list is still sent, with its counts but no
            // file-list sub-message.
            if (files != null && !files.isEmpty()) {
                WatchFaceProtos.SEWatchFaceFileList.SEList.Builder listFileBuilder = WatchFaceProtos.SEWatchFaceFileList.SEList.newBuilder();
                for (WatchFaceFileConfig.WatchFaceFile file : files) {
                    WatchFaceProtos.SEWatchFaceFileList.Builder fileBuilder = WatchFaceProtos.SEWatchFaceFileList.newBuilder();
                    fileBuilder.setFileSize(file.getFileSize());
                    fileBuilder.setFileNumber(file.getFileNumber());
                    // fileMd5 must be non-null here, because the generated string setter throws
                    // NullPointerException on null. A file built by the no-arg constructor without
                    // setFileMd5 fails at this point.
                    fileBuilder.setFileMd5(file.getFileMd5());
                    listFileBuilder.addList(fileBuilder);
                }
                complexFunctionsFileBuilder.setWatchFaceFileList(listFileBuilder);
            }
            entityBuilder.setComplexFunctionsFileConfigList(complexFunctionsFileBuilder);
        }

        // Pointer config goes to the proto's point file-config field, using the same layout as the
        // functions file config above.
        WatchFaceFileConfig pointerConfig = getPointerFileConfig();
        if(pointerConfig != null){
            WatchFaceProtos.SEWatchFaceFileConfig.Builder pointFileBuilder = WatchFaceProtos.SEWatchFaceFileConfig.newBuilder();
            pointFileBuilder.setWatchFaceNumber(pointerConfig.getWatchFaceNumber());
            pointFileBuilder.setNowUsedFileNumber(pointerConfig.getUsedFileNumber());
            List<WatchFaceFileConfig.WatchFaceFile> files = pointerConfig.getWatchFaceFiles();
            if (files != null && !files.isEmpty()) {
                WatchFaceProtos.SEWatchFaceFileList.SEList.Builder listFileBuilder = WatchFaceProtos.SEWatchFaceFileList.SEList.newBuilder();
                for (WatchFaceFileConfig.WatchFaceFile file : files) {
                    WatchFaceProtos.SEWatchFaceFileList.Builder fileBuilder = WatchFaceProtos.SEWatchFaceFileList.newBuilder();
                    fileBuilder.setFileSize(file.getFileSize());
                    fileBuilder.setFileNumber(file.getFileNumber());
                    fileBuilder.setFileMd5(file.getFileMd5());
                    listFileBuilder.addList(fileBuilder);
                }
                pointFileBuilder.setWatchFaceFileList(listFileBuilder);
            }
            entityBuilder.setPointFileConfigList(pointFileBuilder);
        }

        // Number config is written the same way, to the number file-config field.
        WatchFaceFileConfig numberConfig = getNumberFileConfig();
        if(numberConfig != null){
            WatchFaceProtos.SEWatchFaceFileConfig.Builder numberFileBuilder = WatchFaceProtos.SEWatchFaceFileConfig.newBuilder();
            numberFileBuilder.setWatchFaceNumber(numberConfig.getWatchFaceNumber());
            numberFileBuilder.setNowUsedFileNumber(numberConfig.getUsedFileNumber());
            List<WatchFaceFileConfig.WatchFaceFile> files = numberConfig.getWatchFaceFiles();
            if (files != null && !files.isEmpty()) {
                WatchFaceProtos.SEWatchFaceFileList.SEList.Builder listFileBuilder = WatchFaceProtos.SEWatchFaceFileList.SEList.newBuilder();
                for (WatchFaceFileConfig.WatchFaceFile file : files) {
                    WatchFaceProtos.SEWatchFaceFileList.Builder fileBuilder = WatchFaceProtos.SEWatchFaceFileList.newBuilder();
                    fileBuilder.setFileSize(file.getFileSize());
                    fileBuilder.setFileNumber(file.getFileNumber());
                    fileBuilder.setFileMd5(file.getFileMd5());
                    listFileBuilder.addList(fileBuilder);
                }
                numberFileBuilder.setWatchFaceFileList(listFileBuilder);
            }
            entityBuilder.setNumberFileConfigList(numberFileBuilder);
        }

        // The bean's preview config maps to the proto's thumbnail file-config field, matching the
        // constructor, which fills previewFileConfig from getThumbnailFileConfigList.
        WatchFaceFileConfig thumbnailConfig = getPreviewFileConfig();
        if(thumbnailConfig != null){
            WatchFaceProtos.SEWatchFaceFileConfig.Builder thumbnailFileConfigBuilder = WatchFaceProtos.SEWatchFaceFileConfig.newBuilder();
            thumbnailFileConfigBuilder.setWatchFaceNumber(thumbnailConfig.getWatchFaceNumber());
            thumbnailFileConfigBuilder.setNowUsedFileNumber(thumbnailConfig.getUsedFileNumber());
            List<WatchFaceFileConfig.WatchFaceFile> files = thumbnailConfig.getWatchFaceFiles();
            if (files != null && !files.isEmpty()) {
                WatchFaceProtos.SEWatchFaceFileList.SEList.Builder listFileBuilder = WatchFaceProtos.SEWatchFaceFileList.SEList.newBuilder();
                for (WatchFaceFileConfig.WatchFaceFile file : files) {
                    WatchFaceProtos.SEWatchFaceFileList.Builder fileBuilder = WatchFaceProtos.SEWatchFaceFileList.newBuilder();
                    fileBuilder.setFileSize(file.getFileSize());
                    fileBuilder.setFileNumber(file.getFileNumber());
                    fileBuilder.setFileMd5(file.getFileMd5());
                    listFileBuilder.addList(fileBuilder);
                }
                thumbnailFileConfigBuilder.setWatchFaceFileList(listFileBuilder);
            }
            entityBuilder.setThumbnailFileConfigList(thumbnailFileConfigBuilder);
        }

        // Background config is the last block and goes to the background file-config field.
        WatchFaceFileConfig backgroundConfig = getBackgroundFileConfig();
        if(backgroundConfig != null){
            WatchFaceProtos.SEWatchFaceFileConfig.Builder backgroundFileConfigBuilder = WatchFaceProtos.SEWatchFaceFileConfig.newBuilder();
            backgroundFileConfigBuilder.setWatchFaceNumber(backgroundConfig.getWatchFaceNumber());
            backgroundFileConfigBuilder.setNowUsedFileNumber(backgroundConfig.getUsedFileNumber());
            List<WatchFaceFileConfig.WatchFaceFile> files = backgroundConfig.getWatchFaceFiles();
            if (files != null && !files.isEmpty()) {
                WatchFaceProtos.SEWatchFaceFileList.SEList.Builder listFileBuilder = WatchFaceProtos.SEWatchFaceFileList.SEList.newBuilder();
                for (WatchFaceFileConfig.WatchFaceFile file : files) {
                    WatchFaceProtos.SEWatchFaceFileList.Builder fileBuilder = WatchFaceProtos.SEWatchFaceFileList.newBuilder();
                    fileBuilder.setFileSize(file.getFileSize());
                    fileBuilder.setFileNumber(file.getFileNumber());
                    fileBuilder.setFileMd5(file.getFileMd5());
                    listFileBuilder.addList(fileBuilder);
                }
                backgroundFileConfigBuilder.setWatchFaceFileList(listFileBuilder);
            }
            entityBuilder.setBackgroundFileConfigList(backgroundFileConfigBuilder);
        }
        return entityBuilder;
    }

    public boolean isAllFiles() {
        return isAllFiles;
    }

    public boolean isNotNeedFile() {
        return isNotNeedFile;
    }

    /**
     * Affects only this bean and its clones; the proto output is not changed.
     */
    public void setAllFiles(boolean allFiles) {
        isAllFiles = allFiles;
    }

    public void setBackgroundFileConfig(WatchFaceFileConfig backgroundFileConfig) {
        this.backgroundFileConfig = backgroundFileConfig;
    }

    public void setFunctionsConfigs(List<FunctionsConfig> functionsConfigs) {
        this.functionsConfigs = functionsConfigs;
    }

    public void setFunctionsFileConfig(WatchFaceFileConfig functionsFileConfig) {
        this.functionsFileConfig = functionsFileConfig;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotNeedFile(boolean notNeedFile) {
        isNotNeedFile = notNeedFile;
    }

    public void setNumberFileConfig(WatchFaceFileConfig numberFileConfig) {
        this.numberFileConfig = numberFileConfig;
    }

    public void setPointerFileConfig(WatchFaceFileConfig pointerFileConfig) {
        this.pointerFileConfig = pointerFileConfig;
    }

    public void setPreviewFileConfig(WatchFaceFileConfig previewFileConfig) {
        this.previewFileConfig = previewFileConfig;
    }

    public void setRuleCount(int ruleCount) {
        this.ruleCount = ruleCount;
    }

    /**
     * Nested lists print through their elements' own toString, so the output includes every
     * config, type and file.
     */
    @Override
    public String toString() {
        return "DiyWatchFaceConfigBean{" +
                "id='" + id + '\'' +
                ", ruleCount=" + ruleCount +
                ", functionsConfigs=" + functionsConfigs +
                ", functionsFileConfig=" + functionsFileConfig +
                ", pointerFileConfig=" + pointerFileConfig +
                ", numberFileConfig=" + numberFileConfig +
                ", previewFileConfig=" + previewFileConfig +
                ", backgroundFileConfig=" + backgroundFileConfig +
                ", isAllFiles=" + isAllFiles +
                ", isNotNeedFile=" + isNotNeedFile +
                '}';
    }

    /**
     * One complex-function entry: the slot it occupies, the type chosen for it, and the list of
     * types it supports.
     */
    public static class FunctionsConfig implements Cloneable, Serializable {
        /** 表盘位置 */
        private int position;
        /** 选择的类型 */
        private int typeChoose;
        /** 支持的类型 */
        private List<FunctionsConfigType> functionsConfigTypes;

        public FunctionsConfig() {
        }

        /**
         * functionsConfigTypes always becomes a non-null list. Types are wrapped in proto order,
         * and the list stays empty when the proto has none.
         */
        public FunctionsConfig(WatchFaceProtos.SEComplexFunctionsConfig config) {
            position = config.getComplexFunctionsConfigPosition();
            typeChoose = config.getComplexFunctionsConfigTypeChoose();
            functionsConfigTypes = new ArrayList<>();
            if (config.getComplexFunctionsConfigTypeList() != null
                    && config.getComplexFunctionsConfigTypeList().getListList() != null
                    && !config.getComplexFunctionsConfigTypeList().getListList().isEmpty()) {
                for (int j = 0; j < config.getComplexFunctionsConfigTypeList().getListCount(); j++) {
                    functionsConfigTypes.add(new FunctionsConfigType(config.getComplexFunctionsConfigTypeList().getList(j)));
                }
            }
        }

        /**
         * Protected, so it can be called from this package and from subclasses. The outer clone
         * does not call it; it copies FunctionsConfig lists through deepCopy instead.
         */
        @Override
        protected FunctionsConfig clone() {
            // Same failure behavior as the outer clone: null if super.clone throws, or a copy
            // still sharing the original type list if deepCopy throws.
            FunctionsConfig config = null;
            try {
                config = (FunctionsConfig) super.clone();
                List<FunctionsConfigType> functionsConfigType = functionsConfigTypes;
                if (functionsConfigType != null) {
                    // The serialized copy gives the clone its own list and its own type objects,
                    // so changing a type on one does not affect the other.
                    config.functionsConfigTypes = deepCopy(functionsConfigType);
                }
            } catch (CloneNotSupportedException | IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
            return config;
        }

        /**
         * Returns the live list; adding or removing here changes what the builder writes for this
         * entry.
         */
        public List<FunctionsConfigType> getFunctionsConfigTypes() {
            return functionsConfigTypes;
        }

        public int getPosition() {
            return position;
        }

        public int getTypeChoose() {
            return typeChoose;
        }

        public void setFunctionsConfigTypes(List<FunctionsConfigType> functionsConfigTypes) {
            this.functionsConfigTypes = functionsConfigTypes;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setTypeChoose(int typeChoose) {
            this.typeChoose = typeChoose;
        }

        @Override
        public String toString() {
            return "ComplexFunctionsConfig{" +
                    "position=" + position +
                    ", typeChoose=" + typeChoose +
                    ", functionsConfigTypes=" + functionsConfigTypes +
                    '}';
        }

        /**
         * Wraps a single int type code. Its clone is a field-by-field copy, which is a full copy
         * because the only field is a primitive.
         */
        public static class FunctionsConfigType implements Serializable, Cloneable {
            private int type;

            public FunctionsConfigType() {
            }

            public FunctionsConfigType(int type) {
                this.type = type;
            }

            /**
             * Reads the type code from the proto entry without checking or mapping its value.
             */
            public FunctionsConfigType(WatchFaceProtos.SEComplexFunctionsConfigType functionsConfigType) {
                type = functionsConfigType.getComplexFunctionsConfigType();
            }

            @Override
            protected FunctionsConfigType clone() throws CloneNotSupportedException {
                return (FunctionsConfigType) super.clone();
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "ComplexFunctionsConfigType{" +
                        "type=" + type +
                        '}';
            }
        }
    }

    /**
     * One group of watch-face files: a face count, a count of files currently used, and per-file
     * details. The outer bean holds five of these, one for each file category.
     */
    public static class WatchFaceFileConfig implements Cloneable, Serializable {
        /** 表盘数量 */
        private int watchFaceNumber;
        /** 当前使用文件个数 */
        private int usedFileNumber;
        /** 表盘文件信息 */
        private List<WatchFaceFile> watchFaceFiles;

        public WatchFaceFileConfig() {
        }

        /**
         * watchFaceFiles always becomes a non-null list. Files are added in proto order, and the
         * list stays empty when the file-list sub-message is absent or empty.
         */
        public WatchFaceFileConfig(WatchFaceProtos.SEWatchFaceFileConfig desktopFileConfig) {
            watchFaceNumber = desktopFileConfig.getWatchFaceNumber();
            usedFileNumber = desktopFileConfig.getNowUsedFileNumber();
            watchFaceFiles = new ArrayList<>();
            if(desktopFileConfig.hasWatchFaceFileList() && desktopFileConfig.getWatchFaceFileList().getListCount() > 0) {
                for(int i = 0; i < desktopFileConfig.getWatchFaceFileList().getListCount(); i++){
                    watchFaceFiles.add(new WatchFaceFile(desktopFileConfig.getWatchFaceFileList().getList(i)));
                }
            }
        }

        @Override
        protected WatchFaceFileConfig clone() {
            WatchFaceFileConfig config = null;
            try {
                config = (WatchFaceFileConfig) super.clone();
                List<WatchFaceFile> watchFaceFile = watchFaceFiles;
                if (watchFaceFile != null) {
                    config.watchFaceFiles = deepCopy(watchFaceFile);
                }
            } catch (CloneNotSupportedException | IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
            return config;
        }

        public int getUsedFileNumber() {
            return usedFileNumber;
        }

        /**
         * Returns the live list, so edits made through it change what getSEWatchFaceConfigBuilder
         * sends for this group.
         */
        public List<WatchFaceFile> getWatchFaceFiles() {
            return watchFaceFiles;
        }

        public int getWatchFaceNumber() {
            return watchFaceNumber;
        }

        public void setUsedFileNumber(int usedFileNumber) {
            this.usedFileNumber = usedFileNumber;
        }

        public void setWatchFaceFiles(List<WatchFaceFile> watchFaceFiles) {
            this.watchFaceFiles = watchFaceFiles;
        }

        public void setWatchFaceNumber(int watchFaceNumber) {
            this.watchFaceNumber = watchFaceNumber;
        }

        @Override
        public String toString() {
            return "WatchFaceFileConfig{" +
                    "watchFaceNumber=" + watchFaceNumber +
                    ", usedFileNumber=" + usedFileNumber +
                    ", watchFaceFiles=" + watchFaceFiles +
                    '}';
        }

        /**
         * One file entry: size, sequence number and an MD5 checksum string. Its clone is a
         * field-by-field copy, which is a full copy because the ints are primitives and String is
         * immutable.
         */
        public static class WatchFaceFile implements Serializable, Cloneable {
            /** 文件大小 */
            private int fileSize;
            /** 文件序号 */
            private int fileNumber;
            /** 文件完整性校验 */
            private String fileMd5;

            public WatchFaceFile() {
            }

            /**
             * Copies the three values straight from the proto entry without validating them.
             */
            public WatchFaceFile(WatchFaceProtos.SEWatchFaceFileList desktopFileList) {
                fileSize = desktopFileList.getFileSize();
                fileNumber = desktopFileList.getFileNumber();
                fileMd5 = desktopFileList.getFileMd5();
            }

            @Override
            protected WatchFaceFile clone() throws CloneNotSupportedException {
                return (WatchFaceFile) super.clone();
            }

            public String getFileMd5() {
                return fileMd5;
            }

            public int getFileNumber() {
                return fileNumber;
            }

            public int getFileSize() {
                return fileSize;
            }

            /**
             * Must not be left null if this file will be sent through getSEWatchFaceConfigBuilder,
             * whose string setter rejects null.
             */
            public void setFileMd5(String fileMd5) {
                this.fileMd5 = fileMd5;
            }

            public void setFileNumber(int fileNumber) {
                this.fileNumber = fileNumber;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            @Override
            public String toString() {
                // The checksum is printed in quotes, so an empty value shows up as two quote marks
                // rather than disappearing.
                return "WatchFaceFile{" +
                        "fileSize=" + fileSize +
                        ", fileNumber=" + fileNumber +
                        ", fileMd5='" + fileMd5 + '\'' +
                        '}';
            }
        }
    }
}
