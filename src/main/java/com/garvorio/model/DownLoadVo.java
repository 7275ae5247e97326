/*
 * Serializable value object carrying a download's file name and its path. Its equals, hashCode and
 * toString all read both fields through the getters, so two instances with the same strings
 * compare equal, hash alike and print alike.
 */
package com.garvorio.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value="下载文件Model")
public class DownLoadVo implements Serializable {

    /**
     * The position values make this property appear before visualPath in the Swagger model
     * listing.
     */
    @ApiModelProperty(value="下载文件名", position=1)
    private String fileName;

    @ApiModelProperty(value="下载文件路径", position=2)
    private String visualPath;

    public String getFileName() {
        return fileName;
    }

    public String getVisualPath() {
        return visualPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setVisualPath(String visualPath) {
        this.visualPath = visualPath;
    }

    /**
     * Two instances are equal when fileName and visualPath are each null on both sides or equal by
     * String.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DownLoadVo)) return false;
        DownLoadVo other = (DownLoadVo) o;
        // Asks the other object's canEqual as well, so a subclass that overrides canEqual can
        // refuse equality in both directions.
        if (!other.canEqual(this)) return false;
        Object this$fileName = this.getFileName(), other$fileName = other.getFileName();
        if (this$fileName == null ? other$fileName != null : !this$fileName.equals(other$fileName)) return false;
        Object this$visualPath = this.getVisualPath(), other$visualPath = other.getVisualPath();
        if (this$visualPath == null ? other$visualPath != null : !this$visualPath.equals(other$visualPath))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DownLoadVo;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1 and folds in each field with multiplier 59, using 43 for a null
        // field; with both fields null the result is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        Object $fileName = this.getFileName();
        result = result * PRIME + ($fileName == null ? 43 : $fileName.hashCode());
        Object $visualPath = this.getVisualPath();
        result = result * PRIME + ($visualPath == null ? 43 : $visualPath.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DownLoadVo(fileName=" + this.getFileName() + ", visualPath=" + this.getVisualPath() + ")";
    }

}
