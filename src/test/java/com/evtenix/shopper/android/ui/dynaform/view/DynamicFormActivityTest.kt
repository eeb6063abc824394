package com.evtenix.shopper.android.ui.dynaform.view

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.responses.Specification
import com.evtenix.shopper.android.network.responses.TaskGroupResponse
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel
import com.evtenix.shopper.android.ui.dynaform.model.MoneyFieldModel
import com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel
import com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel
import com.evtenix.shopper.android.ui.dynaform.model.validator.NumericValidator
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomChoicesField
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomNumericField
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomTextView
import com.evtenix.shopper.android.ui.dynaform.view.customview.RegexInputFilter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The shopper opens a form task group from the home list, starts it, fills the task's field
 * and submits it; the server gets the value and the group is done.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DynamicFormActivityTest {

    private val group = """{"id": "tg-1", "shopper_id": 7, "type": "FORM", "status": "PENDING", "progress": 0,
        "title": "Shelf check", "instructions": "Check the shelves",
        "specification": {"fields": [{"type": "text", "name": "shelf_code", "label": "Shelf code", "required": true}]},
        "tasks": [{"id": "t-1", "instructions": "Aisle 3", "upload_info": []}]}"""

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}], "task_groups": [$group]}""")

    @After
    fun stop() = backend.stop()

    /** The intent the home list's task group action starts for a FORM group. */
    private fun startForm() = Robolectric.buildActivity(DynamicFormActivity::class.java, Intent()
        .putExtra("task_consolidation", Parcels.wrap(TaskGroupModel.from(Gson().fromJson(group, TaskGroupResponse::class.java))))
        .putExtra("task_group_id", "tg-1")).setup().get()

    @Test
    fun aFilledTaskIsSentAndFinishesTheGroup() {
        val activity = startForm()
        TasksAreaApp.await("the task group") { activity.findViewById<View>(R.id.button_start).visibility == View.VISIBLE }
        assertEquals("Check the shelves", OnScreen.text(activity, R.id.textView_instructions))
        OnScreen.tap(activity, R.id.button_start)
        TasksAreaApp.await("the task's form") { activity.findViewById<EditText>(R.id.edittext_input_textfield) != null }

        OnScreen.shown<EditText>(activity, R.id.edittext_input_textfield).setText("A-12")
        OnScreen.snap(activity, "dynamic_form")
        // Send is drawn in the form's red, not the grey of a button that cannot be used.
        assertEquals(activity.getColor(R.color.dialog_negative_option), submitButton(activity).backgroundTintList?.defaultColor)
        OnScreen.tap(submitButton(activity), "submit")

        TasksAreaApp.await("the submission") { activity.isFinishing }
        val result = backend.store().all("task_results").single()
        assertEquals("t-1", result.get("task_id").asString)
        assertEquals("A-12", result.getAsJsonObject("data").getAsJsonObject("form_data").get("shelf_code").asString)
        assertEquals("FINISHED", backend.store().find("task_groups", "id", "tg-1")!!.get("status").asString)
    }

    @Test
    fun aRequiredFieldLeftEmptyIsFlaggedAndNothingIsSent() {
        val activity = startForm()
        TasksAreaApp.await("the task group") { activity.findViewById<View>(R.id.button_start).visibility == View.VISIBLE }
        OnScreen.tap(activity, R.id.button_start)
        TasksAreaApp.await("the task's form") { activity.findViewById<EditText>(R.id.edittext_input_textfield) != null }

        OnScreen.tap(submitButton(activity), "submit")

        OnScreen.shown<View>(activity, R.id.textview_error)
        assertTrue(backend.received("POST", "/shopper_api/v100/shopper/taskgroups/tg-1/task/t-1").isEmpty())
    }

    /** The form's Send button, found by its word. */
    private fun submitButton(activity: DynamicFormActivity): Button {
        val content = activity.findViewById<ViewGroup>(R.id.content_root)
        return content.children.filterIsInstance<Button>()
            .single { it.text.toString() == activity.getString(R.string.SEND) }
    }

    @Test
    fun afterARotationTheNextTaskFollowsTheOneOnScreen() {
        backend.store().find("task_groups", "id", "tg-1")!!.getAsJsonArray("tasks")
            .add(JsonParser.parseString("""{"id": "t-2", "instructions": "Aisle 4", "upload_info": []}"""))
        val screen = Robolectric.buildActivity(DynamicFormActivity::class.java, Intent()
            .putExtra("task_consolidation", Parcels.wrap(TaskGroupModel.from(Gson().fromJson(group, TaskGroupResponse::class.java))))
            .putExtra("task_group_id", "tg-1")).setup()
        TasksAreaApp.await("the task group") { screen.get().findViewById<View>(R.id.button_start).visibility == View.VISIBLE }
        OnScreen.tap(screen.get(), R.id.button_start)
        TasksAreaApp.await("the task's form") { screen.get().findViewById<EditText>(R.id.edittext_input_textfield) != null }

        val activity = screen.recreate().get()
        TasksAreaApp.await("the task's form") { activity.findViewById<EditText>(R.id.edittext_input_textfield) != null }
        OnScreen.shown<EditText>(activity, R.id.edittext_input_textfield).setText("A-12")
        OnScreen.tap(submitButton(activity), "submit")

        TasksAreaApp.await("the second task") {
            activity.findViewById<TextView>(R.id.textView_instruction)?.text?.toString() == "Aisle 4"
        }
        assertEquals("t-1", backend.store().all("task_results").single().get("task_id").asString)
    }

    @Test
    fun aNumberTypedInAFieldWithoutFormatIsSent() {
        backend.store().find("task_groups", "id", "tg-1")!!.getAsJsonObject("specification").getAsJsonArray("fields")
            .add(JsonParser.parseString("""{"type": "numeric", "name": "facings", "label": "Facings", "required": true, "definition": {}}"""))
        val activity = startForm()
        TasksAreaApp.await("the task group") { activity.findViewById<View>(R.id.button_start).visibility == View.VISIBLE }
        OnScreen.tap(activity, R.id.button_start)
        TasksAreaApp.await("the task's form") { activity.findViewById<EditText>(R.id.edittext_input_textfield) != null }

        val content = activity.findViewById<ViewGroup>(R.id.content_root)
        OnScreen.shown<EditText>(content.children.filterIsInstance<CustomTextView>().single().findViewById(R.id.edittext_input_textfield)).setText("A-12")
        OnScreen.shown<EditText>(content.children.filterIsInstance<CustomNumericField>().single().findViewById(R.id.edittext_input_textfield)).setText("12")
        OnScreen.tap(submitButton(activity), "submit")

        TasksAreaApp.await("the submission") { activity.isFinishing }
        assertEquals("12", backend.store().all("task_results").single().getAsJsonObject("data").getAsJsonObject("form_data").get("facings").asString)
    }

    @Test
    fun aChoiceFieldWithOnlyAnUpperBoundOpensAndSendsThePickedOption() {
        backend.store().find("task_groups", "id", "tg-1")!!.getAsJsonObject("specification").getAsJsonArray("fields")
            .add(JsonParser.parseString("""{"type": "choices", "name": "shelf_state", "label": "Shelf state", "required": true,
                "definition": {"validator": {"maximum_selection_options": "2"}, "options": [{"name": "full", "label": "Full"}, {"name": "empty", "label": "Empty"}]}}"""))
        val activity = startForm()
        TasksAreaApp.await("the task group") { activity.findViewById<View>(R.id.button_start).visibility == View.VISIBLE }
        OnScreen.tap(activity, R.id.button_start)
        TasksAreaApp.await("the task's form") { activity.findViewById<EditText>(R.id.edittext_input_textfield) != null }

        val content = activity.findViewById<ViewGroup>(R.id.content_root)
        OnScreen.shown<EditText>(activity, R.id.edittext_input_textfield).setText("A-12")
        OnScreen.tap(content.children.filterIsInstance<CustomChoicesField>().single().findViewWithTag<CheckBox>("full"), "Full")
        OnScreen.tap(submitButton(activity), "submit")

        TasksAreaApp.await("the submission") { activity.isFinishing }
        assertEquals(listOf("full"), backend.store().all("task_results").single().getAsJsonObject("data").getAsJsonObject("form_data")
            .getAsJsonArray("shelf_state").map { it.asString })
    }

    /** A form as the server sends it, made into the screen's model. */
    private fun specification(fields: String) = SpecificationModel.from(Gson().fromJson("""{"fields": [$fields]}""", Specification::class.java))

    @Test
    fun aCopyOfTheFormKeepsTheOptionPickedOnAChoiceField() {
        val form = specification("""{"type": "choices", "name": "shelf_state", "label": "Shelf state",
            "definition": {"validator": {"maximum_selection_options": "2", "minimum_selection_options": "1"}, "options": [{"name": "full", "label": "Full"}]}}""")
        (form.fields.single() as ChoiceFieldModel).addSelectedOption("full")

        val copy = form.clone().fields.single() as ChoiceFieldModel
        assertEquals(listOf("full"), copy.selectedOptions)
        assertEquals("[\"full\"]", copy.value)
    }

    @Test
    fun aFormWhoseFieldsCameWithoutDefinitionsCanBeCopied() {
        val form = specification("""{"type": "money", "name": "paid", "label": "Paid"}, {"type": "numeric", "name": "facings", "label": "Facings"},
            {"type": "date", "name": "expiry", "label": "Expiry"}, {"type": "choices", "name": "shelf_state", "label": "Shelf state"}""")

        assertEquals(listOf("paid", "facings", "expiry", "shelf_state"), form.clone().fields.map { it.name })
    }

    @Test
    fun aMoneyFieldsValidatorKeepsItsValueBoundsThroughAParcel() {
        val validator = (specification("""{"type": "money", "name": "paid", "label": "Paid",
            "definition": {"currency": "CLP", "validator": {"min_value": "1", "max_value": "100000"}}}""").fields.single() as MoneyFieldModel).validator
        val parcel = Parcel.obtain()
        parcel.writeParcelable(Parcels.wrap(validator), 0)
        parcel.setDataPosition(0)

        val copy = Parcels.unwrap<NumericValidator>(parcel.readParcelable(javaClass.classLoader))
        val context = RuntimeEnvironment.getApplication()
        assertEquals(1, copy.validate("0", context).size)
        assertEquals(0, copy.validate("1500", context).size)
    }

    @Test
    fun aPatternFilteredFieldRejectsTextOutsideThePatternAndLetsACharacterBeDeleted() {
        val field = EditText(startForm())
        field.filters = arrayOf(RegexInputFilter("[0-9]+"))
        field.setText("12")

        field.text.append("x")
        assertEquals("12", field.text.toString())
        field.text.replace(0, 1, "x")
        assertEquals("12", field.text.toString())
        field.text.delete(1, 2)
        assertEquals("1", field.text.toString())
    }
}
