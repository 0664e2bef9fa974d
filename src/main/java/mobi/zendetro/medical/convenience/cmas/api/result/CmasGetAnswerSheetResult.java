/*
 * Returns a survey answer sheet: its id, the question groups (seasons), the answer values, and the
 * sort orders of the last group and the last question. The fields are independent, and nothing
 * here ties values to seasons or checks that the two sort orders point to existing entries.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySeason;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheetValue;

public class CmasGetAnswerSheetResult implements Serializable {
    private static final long serialVersionUID = -3691228651240511436L;

    @AutoJavadoc(desc = "", name = "答题卡ID")
    private String sheetId;

    @AutoJavadoc(desc = "", name = "问卷问题分组")
    private CmasSurveySeason[] seasons;

    @AutoJavadoc(desc = "", name = "问卷答案值")
    private CmasSurveySheetValue[] values;

    @AutoJavadoc(desc = "", name = "问卷答案值")
    private int lastSeasonSortOrder;

    @AutoJavadoc(desc = "", name = "问卷答案值")
    private int lastQuestionSortOrder;

    public String getSheetId() {
        return sheetId;
    }

    /**
     * The parameter name differs from the field, but the value is stored in sheetId.
     */
    public void setSheetId(String answerSheetId) {
        this.sheetId = answerSheetId;
    }

    public CmasSurveySeason[] getSeasons() {
        return seasons;
    }

    public void setSeasons(CmasSurveySeason[] seasons) {
        this.seasons = seasons;
    }

    public CmasSurveySheetValue[] getValues() {
        return values;
    }

    public void setValues(CmasSurveySheetValue[] values) {
        this.values = values;
    }

    public int getLastSeasonSortOrder() {
        return lastSeasonSortOrder;
    }

    public void setLastSeasonSortOrder(int lastQuestionGroupSortOrder) {
        this.lastSeasonSortOrder = lastQuestionGroupSortOrder;
    }

    public int getLastQuestionSortOrder() {
        return lastQuestionSortOrder;
    }

    public void setLastQuestionSortOrder(int lastQuestionSortOrder) {
        this.lastQuestionSortOrder = lastQuestionSortOrder;
    }

}
