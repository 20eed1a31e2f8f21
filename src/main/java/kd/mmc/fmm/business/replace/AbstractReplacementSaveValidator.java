/*
 * Base of the save validators that check the rows of one entry of a replacement bill: the
 * platform asks preparePropertys for the fields to load, then calls validate on each saved bill.
 */
package kd.mmc.fmm.business.replace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.lang3.tuple.MutableTriple;

import kd.bos.dataentity.entity.DynamicObject;

public abstract class AbstractReplacementSaveValidator {

    // Replacement group number to the combinations seen in it, kept for the life of the instance.
    protected final Map<String, Set<UniqueInfo>> uniqueInfoMap = new HashMap<>(16);

    protected String billEntityType;

    protected String entryKey;

    protected abstract String getEntryKey();

    protected abstract boolean test(DynamicObject entryEntity);

    protected abstract void onValidate(DynamicObject entryEntity, int index, Consumer<String> consumer);

    public Set<String> preparePropertys() {
        Set<String> fieldKeys = new HashSet<>(16);
        fieldKeys.add("entryreplacegroup");
        return fieldKeys;
    }

    public List<String> validate(String billEntityType, DynamicObject dataEntity) {
        this.billEntityType = billEntityType;
        this.entryKey = getEntryKey();
        List<String> errors = new ArrayList<>();
        List<DynamicObject> entryEntities = dataEntity.getDynamicObjectCollection(entryKey);
        for (int index = 0; index < entryEntities.size(); index++) {
            DynamicObject entryEntity = entryEntities.get(index);
            if (test(entryEntity)) {
                onValidate(entryEntity, index, errors::add);
            }
        }
        return errors;
    }

    protected static class UniqueInfo extends MutableTriple<Long, Long, Long> {

        public UniqueInfo(long materialId, long auxAttrId, long versionId) {
            super(materialId, auxAttrId, versionId);
        }
    }
}
