/*
 * Reflection helpers over model classes: listing declared field names, collecting DictText
 * annotations, building column-to-value maps for UPDATE statements from a model object or a
 * request map, and reading or writing bean properties through their getters and setters. Both
 * update maps take field metadata from DbFieldUtils, leave out primary-key fields and throw
 * AppException when a required field would be set to null. All methods are static and keep no
 * state.
 */
package com.garvorio.jdbc.utils;

import com.garvorio.annotation.DictText;
import com.garvorio.base.BaseErrorCode;
import com.garvorio.enums.field.FieldTag;
import com.garvorio.exception.AppException;
import com.garvorio.model.db.DBField;
import com.garvorio.model.db.DictField;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;
import org.springframework.beans.BeanUtils;

/**
 * 实体工具类
 */
public class ModelUtils {

    /**
     * 获得所有的model字段与属性
     * @param clz
     * @return
     */
    public static List<String> getPropertys(Class clz) {
        // getDeclaredFields returns only the class's own fields, private and static ones included
        // but none inherited; a null class gives an empty list.
        if (clz == null) {
            return new ArrayList<String>();
        }
        Field[] fields = clz.getDeclaredFields();
        List<String> list = new ArrayList<String>();
        for (Field field : fields) {
            list.add(field.getName());
        }
        return list;
    }

    /**
     * 获得dict字段对象
     * @param clz
     * @return
     */
    public static List<DictField> getDictFields(Class clz) {
        // The class must be non-null; only fields carrying DictText are considered.
        Field[] fields = clz.getDeclaredFields();
        List<DictField> list = new ArrayList<DictField>();
        for(int i = 0;i<fields.length;i++){
            Field field = fields[i];
            DictText dictText = field.getAnnotation(DictText.class);
            if(dictText!=null) {
                DictField dictField = new DictField();
                dictField.textName = field.getName();
                dictField.valName = dictText.valName();
                dictField.dictKey = dictText.dictKey();
                // The annotation's default Class.class means no enum was set, so dictEnum stays
                // null.
                if(dictText.dictEnum()!= Class.class) {
                    dictField.dictEnum = dictText.dictEnum();
                }
                // A field is kept only if it names a dictKey or a dictEnum.
                if(StringUtils.isNotEmpty(dictField.dictKey) || dictField.dictEnum != null) {
                    list.add(dictField);
                }
            }
        }
        return list;
    }

    /**
     * 通过model获得update修改参数
     *
     * @param model
     * @return
     */
    public static Map getMapByUpdateModel(Object model, List<String> ReqFields) {
        // Fields without a column and PK-tagged fields are skipped, so the key is never in the SET
        // map.
        List<DBField> fields = DbFieldUtils.getModelFileds(model);
        Map<String, Object> map = new HashMap<String, Object>();
        for (DBField field : fields) {
            if (StringUtils.isEmpty(field.column)) {
                continue;
            }
            if (field.fieldTag == FieldTag.PK) {
                continue;
            }
            //有值的字段直接修改
            if (field.value != null) {
                map.put(field.column, field.value);
                continue;
            }
            //必须是页面传过来的字段
            if(ReqFields!=null && ReqFields.contains(field.camelName)) {
                if (field.required) {
                    throw new AppException(BaseErrorCode.FIELD_EMPTY.code(), String.format("%s字段是必填项，不可设置为空", field.camelName));
                }
                //页面自己设置的，可以设置为NULL
                map.put(field.column, field.value);
            }
        }
        return map;
    }

    /**
     * 根据模型类获得update的MAP
     *
     * @param params
     * @param modelCls
     * @return
     */
    public static Map getMapByUpdateMap(Map<String, Object> params, Class modelCls) {
        // Keys are resolved to fields of modelCls by DbFieldUtils.getDBField; keys with no field
        // or column, and PK-tagged fields, are dropped.
        Map<String, Object> map = new HashMap<String, Object>();
        List<DBField> fields = DbFieldUtils.getModelClsFileds(modelCls);
        for (String key : params.keySet()) {
            DBField field = DbFieldUtils.getDBField(fields, key);
            if (field == null || StringUtils.isEmpty(field.column)) {
                continue;
            }
            if (field.fieldTag == FieldTag.PK) {
                continue;
            }
            // Values that StringUtils.isEmpty treats as empty are stored as null, which a required
            // field refuses with FIELD_EMPTY.
            if (!StringUtils.isEmpty(params.get(key))) {
                map.put(field.column, params.get(key));
            } else {
                if (field.required) {
                    throw new AppException(BaseErrorCode.FIELD_EMPTY.code(), String.format("%s字段是必填项，不可设置为空", key));
                }
                map.put(field.column, null);
            }
        }
        return map;
    }

    /**
     * 获得字段值
     * @param target
     * @param property
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T getPropertyValue(Object target, String property, Class<T> clazz) {
        // Returns null when the property or its value is missing, otherwise the value converted by
        // ValueUtils.tryParse.
        Object value = getPropertyValue(target,property);
        if(value!=null){
            return ValueUtils.tryParse(value,clazz);
        }
        return null;
    }

    /**
     * 获得字段值
     * @param target
     * @param property
     * @return
     */
    public static Object getPropertyValue(Object target, String property) {
        // The name must match a Spring bean property with a getter exactly, case included; no
        // match returns null, the same as a property whose value is null.
        if(target==null){
            return null;
        }
        if(StringUtils.isEmpty(property)){
            return null;
        }
        PropertyDescriptor[] targetPds = BeanUtils.getPropertyDescriptors(target.getClass());
        for (int i = 0; i < targetPds.length; i++) {
            PropertyDescriptor targetPd = targetPds[i];
            Method readMethod = targetPd.getReadMethod();
            if (readMethod != null && targetPd.getName().equals(property)) {
                //非public类中声明的读方法需设置为可访问
                if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
                    readMethod.setAccessible(true);
                }
                try {
                    return readMethod.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e.getMessage(), e);
                } catch (InvocationTargetException e) {
                    // The getter's own exception is unwrapped and rethrown unchecked, keeping it
                    // as the cause.
                    throw new RuntimeException(e.getCause().getMessage(), e.getCause());
                }
            }
        }
        return null;
    }

    /**
     * 设置字段值
     * @param target
     * @param property
     * @param value
     */
    public static void setPropertyValue(Object target, String property, Object value) {
        // target must be non-null; the value is set only when a setter with exactly this name
        // exists.
        PropertyDescriptor[] targetPds = BeanUtils.getPropertyDescriptors(target.getClass());
        for (int i = 0; i < targetPds.length; i++) {
            PropertyDescriptor targetPd  = targetPds[i];
            Method writeMethod = targetPd.getWriteMethod();
            if (writeMethod != null && targetPd.getName().equals(property)) {
                //非public类中声明的写方法需设置为可访问
                if (!Modifier.isPublic(writeMethod.getDeclaringClass().getModifiers())) {
                    writeMethod.setAccessible(true);
                }
                try {
                    // commons-lang ClassUtils.isAssignable decides the match, with null accepted
                    // for non-primitive parameters; a value of another type, such as a String for
                    // an Integer setter, is ignored without error.
                    if(ClassUtils.isAssignable(value == null ? null : value.getClass(), writeMethod.getParameterTypes()[0])){
                        writeMethod.invoke(target, value);
                    }else if(value != null && "java.util.ArrayList".equals(value.getClass().getName()) && "java.util.List".equals(writeMethod.getParameterTypes()[0].getName())) {
                        writeMethod.invoke(target,value);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e.getMessage(), e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause().getMessage(), e.getCause());
                }
            }
        }
    }

    /**
     * 属性是否存在且类型一致
     * @param clz
     * @param propertyName
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> boolean propertyValType(Class clz, String propertyName, Class<T> clazz){
        // Names are compared ignoring case, but the type must be the identical class, so int
        // against Integer or a subclass gives false; only fields declared in clz itself are
        // checked.
        Field[] fields = clz.getDeclaredFields();
        for (Field field : fields) {
            if (propertyName.equalsIgnoreCase(field.getName())) {
                if(field.getType() == clazz){
                    return true;
                }
            }
        }
        return false;
    }
}
