/*
 * Holds the JSON key names the app reads and turns a category array from the server into
 * ExpandableCategoryModel objects. parseCategoryData reads each category's scalar fields and its
 * subtabs string array, then hands the nested mock, oneline, data and capsules arrays to the four
 * other parsers, which build their own model lists the same way. Each parser wraps one array
 * element in a try, so an element missing a key throws JSONException from getString, is logged and
 * dropped, and the remaining elements are still parsed.
 */
package com.pt.englishcoursehindi.utils;

import com.pt.englishcoursehindi.model.CapsuleModel;
import com.pt.englishcoursehindi.model.ExpandableCategoryModel;
import com.pt.englishcoursehindi.model.ExpandableSubCategoryModel;
import com.pt.englishcoursehindi.model.MockSubCategoryModel;
import com.pt.englishcoursehindi.model.OneLineModel;
import com.pt.englishcoursehindi.model.SubCategoryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseKeys {
	public static final String TAG_RESULT = "RESULT";
	public static final String TAG_MESSAGE = "Message";
	public static final String TAG_DATA = "Data";
	
	public static final String TAG_TERMS = "Terms";
	public static final String TAG_TIME = "time";
	//Category
	public static final String TAG_CATEGORY = "category";
	public static final String TAG_CATEGORY_ID = "category_id";
	public static final String TAG_SHORT_DESCRIPTION = "short_description";

	/**
	 * Read by both the category parser and the capsule parser.
	 */
	public static final String TAG_NAME = "name";
	public static final String TAG_DEFAULT_TAB = "default_tab";
	public static final String TAG_SEQUENCE = "sequence";

	public static final String TAG_STATUS = "status";
	public static final String TAG_SEEN = "seen";
	
	public static final String TAG_DESCRIPTION = "description";

	/**
	 * Its value is a plain array of strings; each string becomes one ExpandableSubCategoryModel.
	 */
	public static final String TAG_SUB_TABS = "subtabs";
	public static final String TAG_MOCK = "mock";
	public static final String TAG_ONELINE = "oneline";
	/**
	 * "Data" in TAG_DATA and "data" here are different keys, since JSON keys are case sensitive.
	 */
	public static final String TAG_SUB_DATA = "data";
	public static final String TAG_CAPSULES = "capsules";

	//SubCategory
	public static final String TAG_SUBCATSTATUS = "subcatstatus";
	public static final String TAG_SUBCATEGORY = "subcategory";
	public static final String TAG_SUBCATEGORY_ID = "subcategory_id";
	public static final String TAG_SUBCATEGORY_NAME = "subcategory_name";
	public static final String TAG_SEQUENCE_SUB = "sequence_sub";

	//Capsules
	public static final String TAG_CAPSULE = "capsule";
	public static final String TAG_CAPSULE_ID = "capsule_id";
	public static final String TAG_CAPSULE_NAME = "capsulename";
	public static final String TAG_CAPSULE_STATUS = "capsulestatus";
	public static final String TAG_CONTENT = "content";
	public static final String TAG_SEQUENCE_CAPSULE = "sequence_capsule";
	//Instruction
	public static final String TAG_INSTRUCTION = "instruction";
	public static final String TAG_IS_QUIZ = "is_quiz";
	public static final String TAG_MOCK_ID = "mock_id";
	public static final String TAG_MOCK_TEST_NAME = "mock_test_name";
	public static final String TAG_SEQUENCE_MOCK = "sequence_mock";
	public static final String TAG_CREATED_AT = "created_at";
	public static final String TAG_MODIFIED_AT = "modified_at";

	//OneLine
	public static final String TAG_ONELINE_ID = "oneline_id";
	public static final String TAG_ONELINE_NAME = "oneline_name";
	public static final String TAG_ONELINE_SEQUENCE = "oneline_sequence";

	public static ArrayList<ExpandableCategoryModel> parseCategoryData(
			JSONArray data) {
		ArrayList<ExpandableCategoryModel> list = new ArrayList<ExpandableCategoryModel>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject json;
			try {
				json = data.getJSONObject(i);
				// getString coerces numbers and booleans to text, so a sequence sent as 3 is kept
				// as "3".
				String sequence = json.getString(ParseKeys.TAG_SEQUENCE);
				String category_id = json.getString(ParseKeys.TAG_CATEGORY_ID);
				String defaultTab=json.getString(ParseKeys.TAG_DEFAULT_TAB);
				String name=json.getString(ParseKeys.TAG_NAME);

				String status=json.getString(ParseKeys.TAG_STATUS);
				String seen=json.getString(ParseKeys.TAG_SEEN);
				String description=json.getString(ParseKeys.TAG_DESCRIPTION);
				String short_description=json.getString(ParseKeys.TAG_SHORT_DESCRIPTION);

				ArrayList<ExpandableSubCategoryModel> listSubCategories=new ArrayList<ExpandableSubCategoryModel>();
				JSONArray subTabs = json.optJSONArray(ParseKeys.TAG_SUB_TABS);
				for (int subTabscount = 0; subTabscount < subTabs.length(); subTabscount++) {
					String tab = subTabs.getString(subTabscount);
					listSubCategories.add(new ExpandableSubCategoryModel(tab));
				}

				// The nested parsers use the same per-element rule, so one bad mock entry is
				// dropped while the category itself is kept.
				ArrayList<MockSubCategoryModel> mockTestList=parseMockTestData(json.optJSONArray(ParseKeys.TAG_MOCK));
				ArrayList<OneLineModel> oneLineList=parseOneLineData(json.optJSONArray(ParseKeys.TAG_ONELINE));
				ArrayList<SubCategoryModel> quizList=parseQuizData(json.optJSONArray(ParseKeys.TAG_SUB_DATA));
				ArrayList<CapsuleModel> notesList=parseNotesData(json.optJSONArray(ParseKeys.TAG_CAPSULES));

				// Arguments are passed by position in an order that differs from the order the
				// fields were read, with name first.
				list.add(new ExpandableCategoryModel(name, category_id, defaultTab,sequence,status,seen,description,short_description
				,listSubCategories,mockTestList,oneLineList,quizList,notesList));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return list;
	}
	public static ArrayList<MockSubCategoryModel> parseMockTestData(
			JSONArray data) {
		ArrayList<MockSubCategoryModel> list = new ArrayList<MockSubCategoryModel>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject json;
			try {
				json = data.getJSONObject(i);

				String mock_id = json.getString(ParseKeys.TAG_MOCK_ID);
				String category_id = json.getString(ParseKeys.TAG_CATEGORY_ID);
				String mock_test_name=json.getString(ParseKeys.TAG_MOCK_TEST_NAME);
				String time=json.getString(ParseKeys.TAG_TIME);

				String sequence_mock=json.getString(ParseKeys.TAG_SEQUENCE_MOCK);
				String instruction=json.getString(ParseKeys.TAG_INSTRUCTION);
				String status=json.getString(ParseKeys.TAG_STATUS);
				String created_at=json.getString(ParseKeys.TAG_CREATED_AT);

				String modified_at=json.getString(ParseKeys.TAG_MODIFIED_AT);


				// category_id is passed before mock_id, and the fourth argument is an empty string
				// that no parsed field fills.
				list.add(new MockSubCategoryModel(category_id, mock_id, instruction, "",
						created_at,time,mock_test_name,modified_at,sequence_mock,status));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return list;
	}

	public static ArrayList<OneLineModel> parseOneLineData(
			JSONArray data) {
		ArrayList<OneLineModel> list = new ArrayList<OneLineModel>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject json;
			try {
				json = data.getJSONObject(i);

				String oneline_id = json.getString(ParseKeys.TAG_ONELINE_ID);
				String oneline_name = json.getString(ParseKeys.TAG_ONELINE_NAME);
				String category_id=json.getString(ParseKeys.TAG_CATEGORY_ID);
				String oneline_sequence=json.getString(ParseKeys.TAG_ONELINE_SEQUENCE);

				String status=json.getString(ParseKeys.TAG_STATUS);
				String created_at=json.getString(ParseKeys.TAG_CREATED_AT);
				String modified_at=json.getString(ParseKeys.TAG_MODIFIED_AT);
				// oneline_name is passed twice, as the second and the fourth argument.
				list.add(new OneLineModel(oneline_id, oneline_name, category_id,
						oneline_name,created_at,oneline_sequence,modified_at,status));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return list;
	}

	public static ArrayList<SubCategoryModel> parseQuizData(
			JSONArray data) {
		ArrayList<SubCategoryModel> list = new ArrayList<SubCategoryModel>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject json;
			try {
				json = data.getJSONObject(i);

				String subcategory_id = json.getString(ParseKeys.TAG_SUBCATEGORY_ID);
				String status = json.getString(ParseKeys.TAG_STATUS);
				String subcategory_name=json.getString(ParseKeys.TAG_SUBCATEGORY_NAME);
				String sequence_sub=json.getString(ParseKeys.TAG_SEQUENCE_SUB);

				// The fifth argument is always an empty string.
				list.add(new SubCategoryModel(subcategory_id, subcategory_name,
						status,sequence_sub,""));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return list;
	}

	public static ArrayList<CapsuleModel> parseNotesData(
			JSONArray data) {
		ArrayList<CapsuleModel> list = new ArrayList<CapsuleModel>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject json;
			try {
				json = data.getJSONObject(i);

				String capsule_id = json.getString(ParseKeys.TAG_CAPSULE_ID);
				String name = json.getString(ParseKeys.TAG_NAME);
				String sequence_capsule=json.getString(ParseKeys.TAG_SEQUENCE_CAPSULE);
				String status=json.getString(ParseKeys.TAG_STATUS);

				// Only capsule_id, name, sequence_capsule and status are read; if any is missing,
				// that capsule is dropped.
				list.add(new CapsuleModel(capsule_id, name,sequence_capsule,status));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return list;
	}


}
