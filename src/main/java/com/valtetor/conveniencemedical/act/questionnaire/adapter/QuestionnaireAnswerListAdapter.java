/*
 * Builds one row per CmasSurveyAnswer, with the control chosen by answer type: text, date, slider,
 * number buttons or radio options. Every input change passes through setValue into
 * QuestionnaireDate.myAnswer_list, a static list shared with the rest of the questionnaire.
 * Entries there are matched by question ID, found by searching QuestionnaireDate.AllQuestion, and
 * by answer ID. findValue reads the list back, so a rebuilt row shows the earlier input and
 * isCanUp can report which answers have values. Radio choices also keep
 * QuestionnaireDate.removerQuestionId_list in step with the questions the checked option disables,
 * and delete those questions' stored values.
 */
package com.valtetor.conveniencemedical.act.questionnaire.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.questionnaire.answer.DateDialogTools;
import com.valtetor.conveniencemedical.act.questionnaire.answer.OnSelectItemListen;
import com.valtetor.conveniencemedical.act.questionnaire.answer.QuestionnaireDate;
import com.valtetor.conveniencemedical.act.questionnaire.fragment.NewItemButton;
import com.valtetor.conveniencemedical.act.questionnaire.fragment.NewItemRadio;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveyAnswer;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveyOption;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveyQuestion;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheetValue;

/**
 * 问卷答案适配器：按答案类型显示输入控件，答案写入QuestionnaireDate.myAnswer_list
 * <p>
 * One row per answer of the question. Each row is built once and kept, so what was entered stays
 * when the list lays out again; the stored values, not the views, say whether an answer is done.
 */
public class QuestionnaireAnswerListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CmasSurveyAnswer> list;
    //已创建的答案视图
    private SparseArray<View> views = new SparseArray<>();
    //单选答案当前选中的选项，按答案ID
    private HashMap<String, CmasSurveyOption> checkedOptions = new HashMap<>();

    public QuestionnaireAnswerListAdapter(Context context, ArrayList<CmasSurveyAnswer> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are not recycled: each keeps its own widget and state.
     */
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is built on the first request for its position and reused after that; convertView
        // is never consulted.
        View view = views.get(position);
        if (view == null) {
            view = createView(list.get(position), parent);
            views.put(position, view);
        }
        return view;
    }

    /**
     * 每个答案是否已答：已有非空的答案值
     */
    public ArrayList<Boolean> isCanUp() {
        // The flags follow list order, so three answers with only the first one filled give [true,
        // false, false].
        ArrayList<Boolean> canUp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CmasSurveySheetValue value = findValue(list.get(i));
            canUp.add(value != null && !MrCodeUtil.isEmpty(value.getValue()));
        }
        return canUp;
    }

    private View createView(CmasSurveyAnswer answer, ViewGroup parent) {
        // Any type not listed here, as well as RADIO, falls through to the radio row.
        switch (answer.getAnswerType()) {
            case INPUT_TEXT:
                return createTextView(answer, parent, false);
            case INPUT_DATE:
                return createTextView(answer, parent, true);
            case INT_SLIDE:
                return createSlideView(answer, parent);
            case INT_ITEM:
                return createItemView(answer);
            case RADIO:
            default:
                return createRadioView(answer, parent);
        }
    }

    /**
     * 文本/日期答案；日期不能手输，点击弹出日期选择
     */
    private View createTextView(final CmasSurveyAnswer answer, ViewGroup parent, boolean isDate) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.questionnaire_type_text, parent, false);
        view.findViewById(R.id.questTitle).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.questionName)).setText(answer.getAnswerName());
        final EditText editText = (EditText) view.findViewById(R.id.questionEditText);
        CmasSurveySheetValue saved = findValue(answer);
        // The saved text is restored before the watcher is added, so restoring it does not call
        // setValue.
        if (saved != null && !MrCodeUtil.isEmpty(saved.getValue())) {
            editText.setText(saved.getValue());
        }
        if (isDate) {
            editText.setHint("请选择日期");
            // Without focus the keyboard never opens; whatever the date dialog writes into the
            // field reaches setValue through the watcher.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateDialogTools.ShowDate(mContext, editText);
                }
            });
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores an empty string, which removes the saved value.
                setValue(answer, null, s.toString().trim());
            }
        });
        return view;
    }

    /**
     * 滑块答案，取值minValue到maxValue；只有拖动过（或已保存过）才算已答
     */
    private View createSlideView(final CmasSurveyAnswer answer, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.questionnaire_answer_slide, parent, false);
        ((TextView) view.findViewById(R.id.answer_name)).setText(answer.getAnswerName());
        ((TextView) view.findViewById(R.id.answer_min)).setText(String.valueOf(answer.getMinValue()));
        ((TextView) view.findViewById(R.id.answer_max)).setText(String.valueOf(answer.getMaxValue()));
        final TextView valueText = (TextView) view.findViewById(R.id.answer_value);
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.answer_seekBar);
        // The bar runs from 0 to the width of the range: min 1 and max 10 give max 9, and slide
        // maps progress 0 to 9 back to the values 1 to 10.
        seekBar.setMax(answer.getMaxValue() - answer.getMinValue());
        seekBar.setProgress(0);
        // The listener is set after the range, so only a move or a restored value stores a value.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for the restoring setProgress below, which stores the saved
                // value again.
                slide(answer, valueText, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Touching without moving still chooses the value shown, e.g. the minimum.
                slide(answer, valueText, seekBar.getProgress());
            }
        });
        Integer saved = savedInt(answer);
        if (saved != null) {
            // A saved value of 7 with a minimum of 1 gives progress 6.
            seekBar.setProgress(saved - answer.getMinValue());
            valueText.setText(String.valueOf(saved));
        }
        return view;
    }

    private void slide(CmasSurveyAnswer answer, TextView valueText, int progress) {
        // Progress 6 with a minimum of 1 is stored and shown as "7".
        String value = String.valueOf(answer.getMinValue() + progress);
        valueText.setText(value);
        setValue(answer, null, value);
    }

    /**
     * 整型单选答案：minValue到maxValue的数字按钮
     */
    private View createItemView(final CmasSurveyAnswer answer) {
        ArrayList<Integer> items = new ArrayList<>();
        // A minimum of 1 and maximum of 5 give buttons 1 to 5; a minimum above the maximum gives
        // no buttons.
        for (int i = answer.getMinValue(); i <= answer.getMaxValue(); i++) {
            items.add(i);
        }
        NewItemButton itemButton = new NewItemButton(mContext);
        itemButton.init(items);
        itemButton.setTitle(answer.getAnswerName());
        itemButton.setOnItemListen(new OnSelectItemListen() {
            @Override
            public void selected(Integer s) {
                setValue(answer, null, String.valueOf(s));
            }
        });
        Integer saved = savedInt(answer);
        if (saved != null) {
            // The button index is the offset from the minimum, so a saved 3 with a minimum of 1
            // selects index 2.
            itemButton.setSelectButton(saved - answer.getMinValue());
        }
        return itemButton;
    }

    /**
     * 单选按钮答案；选中项禁用的问题加入removerQuestionId_list（其已存的答案删除，不再提交），改选时移除上一项禁用的问题
     */
    private View createRadioView(final CmasSurveyAnswer answer, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.questionnaire_answer_radio, parent, false);
        ((TextView) view.findViewById(R.id.answer_name)).setText(answer.getAnswerName());
        final ArrayList<CmasSurveyOption> options = new ArrayList<>();
        if (answer.getOptions() != null) {
            options.addAll(Arrays.asList(answer.getOptions()));
        }
        // Sorting uses the option type's own ordering, and the sorted position becomes each
        // button's id.
        Collections.sort(options);
        NewItemRadio itemRadio = (NewItemRadio) view.findViewById(R.id.answer_radio);
        itemRadio.init(options);
        // The buttons' ids are their positions in options.
        itemRadio.getRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside the options, such as -1 when the group is cleared, are ignored.
                if (checkedId >= 0 && checkedId < options.size()) {
                    checkOption(answer, options.get(checkedId));
                }
            }
        });
        CmasSurveySheetValue saved = findValue(answer);
        if (saved != null) {
            for (int i = 0; i < options.size(); i++) {
                CmasSurveyOption option = options.get(i);
                // A saved option ID must match exactly; only when no option ID was saved is the
                // saved text compared with each option's value.
                if ((saved.getOptionId() != null && saved.getOptionId().equals(option.getOptionId()))
                        || (saved.getOptionId() == null && saved.getValue() != null && saved.getValue().equals(optionValue(option)))) {
                    itemRadio.setSelectItem(i);
                    break;
                }
            }
        }
        return view;
    }

    private void checkOption(CmasSurveyAnswer answer, CmasSurveyOption option) {
        // put returns the option this answer had before, or null on the first choice.
        CmasSurveyOption previous = checkedOptions.put(answer.getAnswerId(), option);
        // The previous option's questions are enabled before the new option's are disabled, so a
        // question that both options disable ends up disabled.
        if (previous != null && previous.getDisableQuestionIds() != null) {
            for (String questionId : previous.getDisableQuestionIds()) {
                QuestionnaireDate.removerQuestionId_list.remove(questionId);
            }
        }
        if (option.getDisableQuestionIds() != null) {
            for (String questionId : option.getDisableQuestionIds()) {
                // The check keeps each question ID in the list only once.
                if (!QuestionnaireDate.removerQuestionId_list.contains(questionId)) {
                    QuestionnaireDate.removerQuestionId_list.add(questionId);
                }
                // The loop runs backwards, so removing an entry does not skip the one after it.
                for (int i = QuestionnaireDate.myAnswer_list.size() - 1; i >= 0; i--) {
                    if (questionId.equals(QuestionnaireDate.myAnswer_list.get(i).getQuestionId())) {
                        QuestionnaireDate.myAnswer_list.remove(i);
                    }
                }
            }
        }
        // The option ID is stored along with the value, which lets a rebuilt row match the choice
        // by ID.
        setValue(answer, option.getOptionId(), optionValue(option));
    }

    /**
     * 选项的答案值：有默认值用默认值，否则用选项名称
     */
    private String optionValue(CmasSurveyOption option) {
        // A default value "3" on an option named "Moderate" gives "3"; with an empty default it
        // gives "Moderate".
        return MrCodeUtil.isEmpty(option.getDefaultValue()) ? option.getOptionName() : option.getDefaultValue();
    }

    /**
     * 写入答案值：已有的替换，空值则删除
     */
    private void setValue(CmasSurveyAnswer answer, String optionId, String value) {
        CmasSurveySheetValue sheetValue = findValue(answer);
        // An empty value removes the stored entry, so isCanUp reports the answer as not done.
        if (MrCodeUtil.isEmpty(value)) {
            if (sheetValue != null) {
                QuestionnaireDate.myAnswer_list.remove(sheetValue);
            }
            return;
        }
        // An entry is created only the first time; later calls update it in place, so each answer
        // has at most one entry.
        if (sheetValue == null) {
            sheetValue = new CmasSurveySheetValue();
            sheetValue.setQuestionId(getQuestionId(answer));
            sheetValue.setAnswerId(answer.getAnswerId());
            QuestionnaireDate.myAnswer_list.add(sheetValue);
        }
        sheetValue.setOptionId(optionId);
        sheetValue.setValue(value);
    }

    /**
     * 已保存的该答案的值，没有时返回null
     */
    private CmasSurveySheetValue findValue(CmasSurveyAnswer answer) {
        String questionId = getQuestionId(answer);
        for (int i = 0; i < QuestionnaireDate.myAnswer_list.size(); i++) {
            CmasSurveySheetValue value = QuestionnaireDate.myAnswer_list.get(i);
            // TextUtils.equals treats two nulls as equal, so entries whose question ID is null can
            // still match.
            if (TextUtils.equals(questionId, value.getQuestionId()) && TextUtils.equals(answer.getAnswerId(), value.getAnswerId())) {
                return value;
            }
        }
        return null;
    }

    private Integer savedInt(CmasSurveyAnswer answer) {
        CmasSurveySheetValue saved = findValue(answer);
        if (saved == null || MrCodeUtil.isEmpty(saved.getValue())) {
            return null;
        }
        try {
            // The value is trimmed before parsing; text such as "abc" gives null and no restored
            // selection.
            return Integer.valueOf(saved.getValue().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 答案所属问题的ID
     */
    private String getQuestionId(CmasSurveyAnswer answer) {
        for (int i = 0; i < QuestionnaireDate.AllQuestion.size(); i++) {
            CmasSurveyQuestion question = QuestionnaireDate.AllQuestion.get(i);
            if (question.getAnswers() == null) {
                continue;
            }
            for (CmasSurveyAnswer a : question.getAnswers()) {
                // The answer matches by identity or by answer ID; the first question in
                // AllQuestion order wins, and null is returned when none matches.
                if (a == answer || (answer.getAnswerId() != null && answer.getAnswerId().equals(a.getAnswerId()))) {
                    return question.getQuestionId();
                }
            }
        }
        return null;
    }
}
