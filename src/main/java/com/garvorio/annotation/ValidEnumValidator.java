/*
 * Checks a value marked with @ValidEnum. initialize stores the annotation's target enum class, and
 * isValid passes null or blank text and otherwise asks EnumUtils.validEnum whether the value
 * matches that enum.
 */
package com.garvorio.annotation;

import com.garvorio.base.BaseEnum;
import com.garvorio.utils.EnumUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * @Description 枚举值验证器，配合@ValidEnum使用
 */
public class ValidEnumValidator implements ConstraintValidator<ValidEnum, Object> {

    private Class<? extends BaseEnum> target;

    @Override
    public void initialize(ValidEnum constraint) {
        // The framework calls initialize before isValid, so target is set by the time any value is
        // checked.
        this.target = constraint.target();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        // 空值不校验，必填由@NotNull、@NotBlank等负责
        if (value == null || "".equals(value.toString().trim())) {
            return true;
        }
        return EnumUtils.validEnum(value, target);
    }
}
