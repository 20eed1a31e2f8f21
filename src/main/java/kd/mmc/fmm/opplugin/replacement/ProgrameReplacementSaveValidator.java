/*
 * Checks replacement rows of the "groupentity" entry on save. Rows are first filtered by groupid,
 * so each non-blank group is handled once. Each handled row must then have a material, aux
 * property and version combination that is unique within its replacement group number, and a
 * production type of "D". Errors go to the consumer supplied with each row, and groupIds and
 * uniqueInfoMap keep state across rows, so duplicates are caught only among rows handled by the
 * same instance.
 */
package kd.mmc.fmm.opplugin.replacement;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.mmc.fmm.business.replace.AbstractReplacementSaveValidator;
import kd.mmc.fmm.common.util.CaptionUtils;

public class ProgrameReplacementSaveValidator extends AbstractReplacementSaveValidator {

    /**
     * Never cleared here, so it holds every non-blank groupid this instance has passed to test.
     */
    private final Set<String> groupIds = new HashSet<>(16);


    @Override
    protected String getEntryKey() {
        return "groupentity";
    }

    @Override
    public Set<String> preparePropertys() {
        // Adds the fields that test and onValidate read, on top of the base property list.
        Set<String> fieldKeys = super.preparePropertys();
        fieldKeys.add("groupid");
        fieldKeys.add("prodtype");
        fieldKeys.add("proentryid");
        fieldKeys.add("entryversion_id");
        fieldKeys.add("entrymaterial_id");
        fieldKeys.add("entryauxproperty_id");
        return fieldKeys;
    }

    @Override
    protected boolean test(DynamicObject entryEntity) {
        // 如果是子嵌套分录的情况下，先校验 groupid 是否存在重复，重复则不再执行下面的逻辑
        String groupId = entryEntity.getString("groupid");
        // Blank groupids always pass; if "g1" arrives twice, the first add returns true and the
        // second returns false.
        return StringUtils.isBlank(groupId) || this.groupIds.add(groupId);
    }

    @Override
    protected void onValidate(DynamicObject entryEntity, int index, Consumer<String> consumer) {
        String replacementGroupNo = entryEntity.getString("entryreplacegroup");
        long versionId = entryEntity.getLong("entryversion_id");
        long materailId = entryEntity.getLong("entrymaterial_id");
        long auxAttrId = entryEntity.getLong("entryauxproperty_id");
        // Keyed by replacement group number, so a clash needs the same group: two rows in group
        // "1" with material 5, aux 0 and version 7 fail on the second row, while the same values
        // in group "2" do not clash.
        Set<UniqueInfo> uniqueInfoSet = uniqueInfoMap.computeIfAbsent(replacementGroupNo, k -> new HashSet<>(16));
        if (!uniqueInfoSet.add(new UniqueInfo(materailId, auxAttrId, versionId))) {
            consumer.accept(ResManager.loadKDString("{0}分录第{1}行，“{2}等于{3}”时，“{4}”、“{5}”和“{6}”存在重复行。",
                    "ProgrameReplacementSaveValidator_03",
                    "mmc-fmm-opplugin",
                    CaptionUtils.getFieldCaption(billEntityType, entryKey),
                    String.valueOf(index + 1),
                    CaptionUtils.getFieldCaption(billEntityType, "entryreplacegroup"),
                    replacementGroupNo,
                    CaptionUtils.getFieldCaption(billEntityType, "entrymaterial"),
                    CaptionUtils.getFieldCaption(billEntityType, "entryauxproperty"),
                    CaptionUtils.getFieldCaption(billEntityType, "entryversion")
            ));
        }
        String productionType = entryEntity.getString("prodtype");
        // Checked independently of the duplicate test, so one row can report both errors; a null
        // prodtype also fails.
        if (!"D".equals(productionType)) {
            consumer.accept(ResManager.loadKDString("{0}分录第{1}行，“{2}”不等于“材料”时，不允许进行替代（“{3}”不允许有值）。",
                    "ProgrameReplacementSaveValidator_01",
                    "mmc-fmm-opplugin",
                    CaptionUtils.getFieldCaption(billEntityType, entryKey),
                    String.valueOf(index + 1),
                    CaptionUtils.getFieldCaption(billEntityType, "prodtype"),
                    CaptionUtils.getFieldCaption(billEntityType, "entryreplacegroup")
            ));
        }

    }
}
