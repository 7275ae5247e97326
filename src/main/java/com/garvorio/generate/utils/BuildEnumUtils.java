/*
 * Turns a field's dictionary items into Java enum constant text and recognises item sets that
 * match a small group of common enums. fieldEnums walks the items in order and asks getEnumKey for
 * each constant name, passing the names already chosen so that a repeated name gets a numeric
 * suffix. getCommonEnumCalssName matches the field's description and its value:label pairs against
 * fixed patterns. getCommonEnumDictName turns the resulting class name into a dictionary key. Both
 * return an empty string when nothing matches.
 */
package com.garvorio.generate.utils;

import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.DictItem;
import com.garvorio.utils.PinyinUtils;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildEnumUtils {
    
    /**
     * 内置常用枚举类
     */
    public static Map<String, String> comEnums = new HashMap<>();
    static {
        // Keys are the value and label joined by an underscore, exactly as getEnumKey builds them,
        // so a pair matches only when both parts are identical, e.g. value 1 with label 启用 gives
        // ENABLE.
        comEnums.put("1_删除", "DELETED");
        comEnums.put("0_未删除", "NOT_DELETED");
        comEnums.put("1_可用", "ENABLE");
        comEnums.put("0_不可用", "DISABLED");
        comEnums.put("1_启用", "ENABLE");
        comEnums.put("0_停用", "DISABLED");
        comEnums.put("0_未启用", "DISABLED");
        comEnums.put("male_男", "MALE");
        comEnums.put("female_女", "FEMALE");
        comEnums.put("1_是", "YES");
        comEnums.put("0_否", "NO");
        comEnums.put("yes_是", "YES");
        comEnums.put("no_否", "NO");
    }

    /**
     * 获取字段注释的枚举内容：格式
     *   NEW(0, "新增"),
     *  SUBMIT(1, "提交"),
     *  AUDITING(2, "审核中"),
     *  AUDITED(3, "已通过"),
     *  REVOKE(4, "撤回");
     */
    public static String fieldEnums(BuildField field) {
        // A missing field or a null item list yields an empty string; an empty list also yields
        // one, since the loop never runs.
        StringBuffer ensComm = new StringBuffer();
        if (field == null || field.getDictItems() == null) {
            return ensComm.toString();
        }
        // Collects every key produced so far so getEnumKey can detect a repeat; keys must be added
        // in item order for the positional suffixes to line up.
        List<String> keys = new ArrayList<>();
        int eLen = field.getDictItems().size();
        for (int i = 0; i < eLen; i++) {
            DictItem keysModel = field.getDictItems().get(i);
            String key = getEnumKey(keys, keysModel, i);
            keys.add(key);
            // String-typed fields get their value quoted and others have it written bare, e.g.
            // item 1/是 gives YES("1", "是") for a String field and YES(1, "是") otherwise.
            if ("String".equals(field.getFieldType().getVal())) {
                ensComm.append(String.format("\t%s(\"%s\", \"%s\")", key, keysModel.value, keysModel.label));
            } else {
                ensComm.append(String.format("\t%s(%s, \"%s\")", key, keysModel.value, keysModel.label));
            }
            // The comma and newline go only between items, so the last constant ends without one.
            ensComm.append(i < eLen - 1 ? ",\n" : "");
        }
        return ensComm.toString();
    }

    /**
     * 获取枚举的键值
     */
    public static String getEnumKey(List<String> keys, DictItem keysModel, int i) {
        String key;
        // An empty value cannot become a name, so the one-based position is used instead: the
        // third item gives EMPTY3.
        if (StringUtils.isEmpty(keysModel.value)) {
            key = "EMPTY" + (i + 1);
            return key;
        }
        String comKey = String.format("%s_%s", keysModel.value, keysModel.label);
        // Known pairs take their fixed name and return before the duplicate check below, so they
        // get no suffix.
        if (comEnums.containsKey(comKey)) {
            key = comEnums.get(comKey);
            return key;
        }
        // 值为数字时，尝试提取首拼为枚举key
        key = keysModel.value.toUpperCase();
        // Numeric values are replaced by the label's first-letter spelling, upper-cased; the
        // second test catches a value of 0 itself, which the fallback of 0 cannot tell apart from
        // a non-number. So value 2 with label 审核中 uses the label's spelling, while value draft
        // stays DRAFT.
        int val = ValueUtils.tryParse(keysModel.value, 0);
        if (val != 0 || keysModel.value.equals(val + "")) {
            key = PinyinUtils.getFirstSpell(keysModel.label).toUpperCase();
        }
        // If the spelling comes back empty the position name is used; a key already taken gets the
        // one-based position appended, e.g. a repeated key X at index 3 becomes X4.
        if (StringUtils.isEmpty(key)) {
            key = "EMPTY" + (i + 1);
        } else if (keys.contains(key)) {
            key += (i + 1);
        }
        return key;
    }

    /**
     * 获取常用的枚举类名
     */
    public static String getCommonEnumCalssName(BuildField field) {
        String fieldExplain = field.getFieldExplain();
        String dictText = "";
        // Joins the items as value:label pairs separated by semicolons, e.g. 0:否;1:是, so the
        // substring tests below can check both item orders.
        if (field.getDictItems() != null && field.getDictItems().size() > 0) {
            List<String> items = new ArrayList<>();
            for (DictItem keysModel : field.getDictItems()) {
                items.add(String.format("%s:%s", keysModel.value, keysModel.label));
            }
            dictText = StringUtils.joinAsList(items, ";");
        }
        // The checks run in this order because 是否删除 also contains 是否, so a deleted flag has to be
        // caught before the yes/no tests. Matching is by substring, so a longer item list that
        // contains one of these pairs in sequence still matches.
        if (fieldExplain.indexOf("是否删除") != -1
            || dictText.indexOf("0:未删除;1:已删除") != -1
            || dictText.indexOf("1:已删除;0:未删除") != -1) {
            return "DeletedEnum";
        }
        if (fieldExplain.indexOf("启用状态") != -1
            || dictText.indexOf("1:启用;0:未启用") != -1
            || dictText.indexOf("0:未启用;1:启用") != -1) {
            return "EnabledEnum";
        }
        // Both yes/no forms need 是否 in the description as well as the pairs; 1/0 values pick the
        // integer variant and true/false the other.
        if (fieldExplain.indexOf("是否") != -1
            && (dictText.indexOf("1:是;0:否") != -1 || dictText.indexOf("0:否;1:是") != -1)) {
            return "YesNoIntEnum";
        }
        if (fieldExplain.indexOf("是否") != -1
            && (dictText.indexOf("true:是;false:否") != -1 || dictText.indexOf("false:否;true:是") != -1)) {
            return "YesNoEnum";
        }
        if (dictText.indexOf("male:男;female:女") != -1
            || dictText.indexOf("female:女;male:男") != -1) {
            return "SexEnum";
        }
        return "";
    }

    /**
     * 获取常用的枚举字典key
     */
    public static String getCommonEnumDictName(String commonEnumCalssName) {
        // Gives a dictionary key for each class name getCommonEnumCalssName can return; an empty
        // result leaves the caller to build its own key.
        if ("DeletedEnum".equals(commonEnumCalssName)) {
            return "ENUM_DELETE";
        }
        if ("EnabledEnum".equals(commonEnumCalssName)) {
            return "ENUM_ENABLE";
        }
        if ("YesNoIntEnum".equals(commonEnumCalssName)) {
            return "ENUM_YESNO_INT";
        }
        if ("YesNoEnum".equals(commonEnumCalssName)) {
            return "ENUM_YESNO";
        }
        if ("SexEnum".equals(commonEnumCalssName)) {
            return "ENUM_SEX";
        }
        return "";
    }

}
