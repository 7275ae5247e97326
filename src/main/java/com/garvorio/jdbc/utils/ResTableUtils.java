/*
 * Loads table relationship settings from JSON files under /table/<dbKey>/, finds each table's
 * generated Po model class to get its field list, and derives each table's key and flag columns.
 * getTableRe loads the master table and fills in dbKey, relation kind, fields and FieldFlag on it
 * and on its to-one and to-many child tables. getListDBField builds on that to flatten the three
 * levels into one field list with each field's table alias set. All methods are static and keep no
 * state.
 */
package com.garvorio.jdbc.utils;

import com.garvorio.base.BaseDBKey;
import com.garvorio.enums.design.TbReEnum;
import com.garvorio.enums.field.FieldTag;
import com.garvorio.model.db.DBField;
import com.garvorio.model.db.FieldFlag;
import com.garvorio.model.db.TableRe;
import com.garvorio.utils.EnumUtils;
import com.garvorio.utils.gson.GsonUtils;
import com.garvorio.utils.io.FileIOUtils;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.reflect.ClassUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 配置表工具类
 */
public class ResTableUtils {
    /**
     * 获得返回的字段集合
     *
     * @param dbKey
     * @param tableName
     * @return
     */
    public static List<DBField> getListDBField(BaseDBKey dbKey, String tableName) {
        // dbKey.dataSource() is used both as the JSON folder and as a package segment; fields are
        // added master first, then each to-one table, then each to-many table, and a table that
        // cannot be loaded gives an empty list.
        List<DBField> list = new ArrayList<DBField>();
        TableRe masterTable = getTableRe(dbKey.dataSource(),tableName);
        if (masterTable != null) {
            //添加最主表字段
            addListDBField(list, masterTable, masterTable, TbReEnum.MAIN);
            if (masterTable.getTo1() != null) {
                for (TableRe table : masterTable.getTo1()) {
                    addListDBField(list, table, masterTable, TbReEnum.TO1);
                }
            }
            if (masterTable.getTon() != null) {
                for (TableRe table : masterTable.getTon()) {
                    addListDBField(list, table, masterTable, TbReEnum.TON);
                }
            }
        }
        return list;
    }

    /**
     * 获得json的表对象
     *
     * @param dbKey
     * @param tableName
     * @return
     */
    public static TableRe getTableRe(String dbKey, String tableName) {
        TableRe masterTable = getTableByJson(dbKey, tableName);
        if (masterTable != null) {
            // Fields must be set before getFieldFlag, which derives the flags from them.
            masterTable.setDbKey(dbKey);
            masterTable.setTbReEnum(TbReEnum.MAIN);
            masterTable.setFields(getClassFields(masterTable));
            masterTable.setFieldFlag(getFieldFlag(masterTable));

            // Here the to1 and ton lists must be non-null.
            for (TableRe table : masterTable.getTo1()) {
                table.setDbKey(dbKey);
                table.setTbReEnum(TbReEnum.TO1);
                table.setFields(getClassFields(table));
                table.setFieldFlag(getFieldFlag(table));
            }
            for (TableRe table : masterTable.getTon()) {
                table.setDbKey(dbKey);
                table.setTbReEnum(TbReEnum.TON);
                table.setFields(getClassFields(table));
                table.setFieldFlag(getFieldFlag(table));
            }
        }
        return masterTable;
    }

    /**
     * 从JSON文件中获得表实体
     *
     * @param dbKey
     * @param tableName
     * @return
     */
    public static TableRe getTableByJson(String dbKey, String tableName) {
        // An empty name gives null; any other name lacking ".json" is converted by
        // StringUtils.transferToCamel with true and given the ".json" suffix before the file path
        // is built.
        if (StringUtils.isEmpty(tableName)) {
            return null;
        }
        if (!tableName.toLowerCase().endsWith(".json")) {
            tableName = StringUtils.transferToCamel(tableName, true) + ".json";
        }
        String json = FileIOUtils.readFileContent(String.format("/table/%s/%s", dbKey, tableName));
        return GsonUtils.getBean(json, TableRe.class);
    }

    /**
     * 添加字段集合
     *
     * @param list
     * @param table
     * @param masterTb
     * @param tbReEnum
     */
    public static void addListDBField(List<DBField> list, TableRe table, TableRe masterTb, TbReEnum tbReEnum) {
        // A null table or field list adds nothing.
        if (table == null) {
            return;
        }
        if (table.getFields() == null) {
            return;
        }
        for (DBField field : table.getFields()) {
            // The alias is written onto the table's own DBField objects, and getOrderBy later
            // qualifies columns with it.
            field.alias = table.getAlias();
            if (tbReEnum == TbReEnum.TON) {
                // In a to-many table, FK-tagged fields, compared by their tag value ignoring case,
                // are not added to the list.
                if (FieldTag.FK.getVal().equalsIgnoreCase(field.fieldTag.getVal())) {
                    continue;
                }
                if (StringUtils.isNotEmpty(table.getTableName())
                        && StringUtils.isNotEmpty(table.getFieldFlag().getForeignKey())
                        && StringUtils.isNotEmpty(masterTb.getFieldFlag().getPrimaryKey())
                        && StringUtils.isNotEmpty(table.getFieldFlag().getForeignKey())
                ) {
                }
            }
            list.add(field);
        }
    }

    /**
     * 获得表的Class内的字段信息
     *
     * @param tableRe
     * @return
     */
    public static List<DBField> getClassFields(TableRe tableRe) {
        // The camel-cased table name picks the Po class; a null table gives an empty list.
        if (tableRe != null) {
            String tableName = StringUtils.transferToCamel(tableRe.getTableName(), true);
            Class clazz = getModelClass(tableRe.getDbKey(), tableName);
            return DbFieldUtils.getModelClsFileds(clazz);
        }
        return new ArrayList<DBField>();
    }

    /**
     * 获得实体类
     *
     * @param dbKey
     * @param tableName
     * @return
     */
    public static Class getModelClass(String dbKey, String tableName) {
        // Tries the nested package first, then the flat one: dbKey "sys" and name "Menu" try
        // com.garvorio.server.build.sys.model.Menu.MenuPo, then
        // com.garvorio.server.build.sys.model.MenuPo.
        String className1 = String.format("com.garvorio.server.build.%s.model.%s.%sPo", dbKey, tableName, tableName);
        Class clazz = ClassUtils.getModelClass(className1);
        String className2 = null;
        if (clazz == null) {
            className2 = String.format("com.garvorio.server.build.%s.model.%sPo", dbKey, tableName);
            clazz = ClassUtils.getModelClass(className2);
        }
        // When neither class exists both names are printed and null is returned.
        if (clazz == null) {
            System.out.println("数据库表后缀实体Po类未找到：" + className1);
            System.out.println("数据库表后缀实体Po类未找到：" + className2);
        }
        return clazz;
    }

    /**
     * 获得表的字段标识信息
     *
     * @param tableRe
     * @return
     */
    public static FieldFlag getFieldFlag(TableRe tableRe) {
        // Every flag starts as an empty string, so an unset flag is "" rather than null.
        FieldFlag fieldFlag = new FieldFlag();
        fieldFlag.setPrimaryKey("");
        fieldFlag.setForeignKey("");
        fieldFlag.setTitleField("");
        fieldFlag.setDeleteField("");
        fieldFlag.setMenuIdField("");
        fieldFlag.setCreateUidField("");
        if (tableRe != null && tableRe.getFields() != null) {
            for (DBField field : tableRe.getFields()) {
                // The tag value is used, or the column name when the tag is empty; the first
                // switch matches the literal names "deleted", "isdel", "menuId" and "create_uid".
                String tag = field.fieldTag.getVal();
                if (StringUtils.isEmpty(tag)) {
                    tag = field.column;
                }
                // Unknown codes fall back to NOT_SET, which sets no flag; when several fields
                // match one flag, the last one wins.
                FieldTag fieldTag = EnumUtils.getEnumByCode(tag, FieldTag.class, FieldTag.NOT_SET);
                switch (tag) {
                    case "deleted":
                    case "isdel":
                        fieldFlag.setDeleteField(field.column);
                        break;
                    case "menuId":
                        fieldFlag.setMenuIdField(field.column);
                        break;
                    case "create_uid":
                        fieldFlag.setCreateUidField(field.column);
                        break;
                }
                switch (fieldTag) {
                    case PK:
                        fieldFlag.setPrimaryKey(field.column);
                        break;
                    case FK:
                        fieldFlag.setForeignKey(field.column);
                        break;
                    case TITLE:
                        fieldFlag.setTitleField(field.column);
                        break;
                    case DEL:
                        fieldFlag.setDeleteField(field.column);
                        break;
                    case MID:
                        fieldFlag.setMenuIdField(field.column);
                        break;
                    case CUID:
                        fieldFlag.setCreateUidField(field.column);
                        break;
                }
            }
        }
        return fieldFlag;
    }
}
