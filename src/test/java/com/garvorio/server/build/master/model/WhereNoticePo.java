/*
 * Entity for where_notice whose column annotations give ResTableUtils the field flags when the
 * table config lists no fields. The PK tag marks id as the key and the TITLE tag marks title.
 * deleted carries no tag, yet WhereUtilsTest expects it as the delete field.
 */
package com.garvorio.server.build.master.model;

import com.garvorio.annotation.Column;
import com.garvorio.annotation.Table;
import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.IdType;

/**
 * 测试实体，放在代码生成器生成Po的包下，配置表 table/master/WhereNotice.json 据此取字段
 */
@Table(name = "where_notice", primaryKey = {"id"})
public class WhereNoticePo {

    @Column(name = "id", idType = IdType.AUTO, fieldTag = FieldTag.PK)
    private Long id;

    @Column(name = "title", fieldTag = FieldTag.TITLE)
    private String title;

    @Column(name = "deleted")
    private Integer deleted;
}
