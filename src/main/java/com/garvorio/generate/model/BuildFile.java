package com.garvorio.generate.model;

import com.garvorio.generate.enums.FileTypeEnum;

import java.io.Serializable;

/**
 * 功能：创建文件
 */
public class BuildFile implements Serializable {
    /**
     * 文件类型
     */
    public FileTypeEnum fileType;

    /**
     * 文件名字
     */
    public String fileName;

    /**
     * 文件内容
     */
    public String fileContent;
}
