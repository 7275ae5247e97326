/*
 * Validates request models with the default Bean Validation validator, as @Valid does in
 * controllers, and compares the constraint messages. messages sorts the violation messages so a
 * test with several violations can compare them as a fixed list. The tests cover the allowed link
 * values, the page size and start ranges, per-item where checks, and required fields.
 */
package com.garvorio.request;

import com.garvorio.request.query.QueryPageParamReq;
import com.garvorio.request.query.QueryTreeFormReq;
import com.garvorio.request.query.QueryTreeParamReq;
import com.garvorio.request.query.WhereReq;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 请求模型按 javax.validation 校验，同控制器中的 @Valid
 */
class RequestValidationTest {

    /**
     * Built once and shared by all tests.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    private static List<String> messages(Object req) {
        Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(req);
        // Sorted because the violation set has no order.
        return violations.stream().map(ConstraintViolation::getMessage).sorted().collect(Collectors.toList());
    }

    private static QueryPageParamReq<Object> page(String link, Integer pageSize) {
        QueryPageParamReq<Object> req = new QueryPageParamReq<>();
        req.setLink(link);
        req.setPageSize(pageSize);
        return req;
    }

    private static WhereReq where(String field, String operator) {
        WhereReq where = new WhereReq();
        where.setField(field);
        where.setOperator(operator);
        return where;
    }

    /**
     * 连接类型：空值、and、or通过，其他值给出注解的提示
     */
    @Test
    void linkMustBeAndOrOr() {
        String message = "查询连接类型必须为and、or";
        // Any link other than and or or gives the annotation's message.
        assertEquals(Arrays.asList(message), messages(page("xor", 10)));
        assertEquals(Arrays.asList(), messages(page("or", 10)));
        assertEquals(Arrays.asList(), messages(page("and", 10)));
        // An empty string passes.
        assertEquals(Arrays.asList(), messages(page("", 10)));
        // Null passes for both link and page size.
        assertEquals(Arrays.asList(), messages(page(null, null)));
        QueryTreeParamReq<Object> tree = new QueryTreeParamReq<>();
        tree.setLink("xor");
        assertEquals(Arrays.asList(message), messages(tree));
        QueryTreeFormReq<Object> form = new QueryTreeFormReq<>();
        form.setLink("OR");
        // "OR" fails, so the link check is case-sensitive.
        assertEquals(Arrays.asList(message), messages(form));
    }

    /**
     * 分页大小、起始位置的范围，查询条件逐条校验字段，查询方式不校验（未知时按等于）
     */
    @Test
    void pageRangesAndWhereItems() {
        // A page size of 0 falls below the minimum of 1.
        assertEquals(Arrays.asList("分页大小必须大于等于1"), messages(page("and", 0)));
        QueryPageParamReq<Object> req = page("and", 10);
        req.setStart(-1);
        // The operator "~" raises no violation, while the blank field " " does. Together with
        // start -1, this gives two messages in sorted order.
        req.setWhere(Arrays.asList(where("name", "~"), where(" ", "=")));
        assertEquals(Arrays.asList("查询字段不能为空", "起始位置必须大于等于0"), messages(req));
    }

    /**
     * 必填字段为空白时不通过
     */
    @Test
    void requiredFields() {
        DictTreeReq dict = new DictTreeReq();
        // A key of only whitespace counts as blank.
        dict.setDictKey(" ");
        assertEquals(Arrays.asList("字典标识不能为空"), messages(dict));
        dict.setDictKey("SEX");
        assertEquals(Arrays.asList(), messages(dict));
        CronRunTimesReq cron = new CronRunTimesReq();
        // A new request with cron unset fails the required check.
        assertEquals(Arrays.asList("cron不能为空"), messages(cron));
        cron.setCron("0 0 * * * ?");
        assertEquals(Arrays.asList(), messages(cron));
    }
}
