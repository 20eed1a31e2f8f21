/*
 * Plays the platform's part in a save of a programme replacement bill: each argument is one
 * groupentity row as comma-separated key=value pairs; prints each error the validator reports.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.mmc.fmm.opplugin.replacement.ProgrameReplacementSaveValidator;

public class ProgrameReplacementSaveExample {

    public static void main(String[] args) {
        ProgrameReplacementSaveValidator validator = new ProgrameReplacementSaveValidator();
        Set<String> fieldKeys = validator.preparePropertys();
        List<DynamicObject> rows = new ArrayList<>();
        for (String arg : args) {
            DynamicObject row = new DynamicObject();
            for (String pair : arg.split(",")) {
                String[] keyValue = pair.split("=", 2);
                if (fieldKeys.contains(keyValue[0])) {
                    row.put(keyValue[0], keyValue[1]);
                }
            }
            rows.add(row);
        }
        DynamicObject bill = new DynamicObject();
        bill.put("groupentity", rows);
        for (String error : validator.validate("fmm_programereplacement", bill)) {
            System.out.println(error);
        }
    }
}
