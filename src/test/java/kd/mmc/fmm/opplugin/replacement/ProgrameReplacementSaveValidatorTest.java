/*
 * Checks that validating a programme replacement bill with four groupentity rows returns exactly
 * the expected messages in order, each row first cut down to the fields the validator asks to
 * load.
 */
package kd.mmc.fmm.opplugin.replacement;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;

public class ProgrameReplacementSaveValidatorTest {

    private final ProgrameReplacementSaveValidator validator = new ProgrameReplacementSaveValidator();

    private DynamicObject row(String groupId, String groupNo, String prodType) {
        DynamicObject row = new DynamicObject();
        row.put("groupid", groupId);
        row.put("entryreplacegroup", groupNo);
        row.put("prodtype", prodType);
        // Keeping only keys from preparePropertys mimics the platform loading requested fields
        // alone, so any unrequested field reads as null.
        row.keySet().retainAll(validator.preparePropertys());
        return row;
    }

    @Test
    public void validateReportsRowErrors() {
        DynamicObject bill = new DynamicObject();
        bill.put("groupentity", Arrays.asList(row("g1", "1", "D"), row("", "1", "C"), row("g1", "1", "C"),
                row("", "2", null)));
        // The %d is filled with the row number; the assertion expects it for rows 2 and 4, after
        // the group 1 duplicate message.
        String prodType = "替代组分录第%d行，“生产类型”不等于“材料”时，不允许进行替代（“替代组号”不允许有值）。";
        assertEquals(Arrays.asList("替代组分录第2行，“替代组号等于1”时，“物料”、“辅助属性”和“版本”存在重复行。",
                String.format(prodType, 2), String.format(prodType, 4)),
                validator.validate("fmm_programereplacement", bill));
    }
}
