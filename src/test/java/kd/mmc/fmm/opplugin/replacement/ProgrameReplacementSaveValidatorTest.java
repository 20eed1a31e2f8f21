package kd.mmc.fmm.opplugin.replacement;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;

public class ProgrameReplacementSaveValidatorTest {

    private final ProgrameReplacementSaveValidator validator = new ProgrameReplacementSaveValidator();

    private DynamicObject row(String groupId, String groupNo, long materialId, String prodType) {
        DynamicObject row = new DynamicObject();
        row.put("groupid", groupId);
        row.put("entryreplacegroup", groupNo);
        row.put("entrymaterial_id", materialId);
        row.put("prodtype", prodType);
        row.keySet().retainAll(validator.preparePropertys());
        return row;
    }

    @Test
    public void validateReportsRowErrors() {
        DynamicObject bill = new DynamicObject();
        bill.put("groupentity", Arrays.asList(row("g1", "1", 5, "D"), row("g2", "1", 5, "D"),
                row("g3", "2", 5, "D"), row("g2", "1", 9, "C"), row("", "1", 6, "C"), row("", "1", 5, null)));
        String duplicate = "替代组分录第%d行，“替代组号等于1”时，“物料”、“辅助属性”和“版本”存在重复行。";
        String prodType = "替代组分录第%d行，“生产类型”不等于“材料”时，不允许进行替代（“替代组号”不允许有值）。";
        assertEquals(Arrays.asList(String.format(duplicate, 2), String.format(prodType, 5),
                String.format(duplicate, 6), String.format(prodType, 6)),
                validator.validate("fmm_programereplacement", bill));
    }
}
