package com.garvorio.base;

/**
 * @Description 公共业务枚举接口
 */
public interface BaseEnum<T> {

   /**
    * 值
    * @return
    */
   Object getVal();

   /**
    * 枚举名
    * @return
    */
   Object getName();

}
