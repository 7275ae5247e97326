package com.garvorio.base;

/**
 * @Description 数据源枚举接口
 */
public interface BaseDBKey<T> {

   /**
    * 数据源
    * @return
    */
   String dataSource();

   /**
    * 消息提示
    * @return
    */
   String msg();

   /**
    * sqlserver版本
    * @return
    */
   Boolean sqlserver2012Above();

}
