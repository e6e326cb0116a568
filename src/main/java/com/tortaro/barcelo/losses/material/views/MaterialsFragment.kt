/*
 * Builds the materials search screen for losses, with a search box, a microphone button and two
 * tabbed pages (article group and description) that all share one activity-scoped LossesViewModel.
 * onCreateView must call init first, because init inflates the binding and creates the speech
 * recognizer that setListeners and setObservables use. checkConfigProvider comes last, so the
 * stored filter it loads reaches the observer that is already registered. Typed or spoken text
 * goes into two view model query fields: a normalized one for the group page and a raw one for the
 * description page. Material loads report through success and error LiveData; an empty list or an
 * error ends in a dialog that navigates back, and error code -1 first retries from the local
 * database.
 */
package com.tortaro.barcelo.losses.material.views

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.databinding.FragmentMaterialsLossesBinding
import com.tortaro.barcelo.losses.material.adapters.MaterialLossesStateAdapter
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialFilterViewModel
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.Util
import com.tortaro.barcelo.util.ToolbarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Hosts the two SelectMaterialsFragment pages as child fragments, so their adapter is built with
 * childFragmentManager and this fragment's lifecycle.
 */
class MaterialsFragment : Fragment() {

    private lateinit var binding: FragmentMaterialsLossesBinding
    /**
     * Copied from the view model in init and later passed to the filter screen as the "isHistoric"
     * argument.
     */
    private var isHistoric :Boolean = false
    private lateinit var  speechRecognizer : SpeechRecognizer
    private lateinit var  speechRecognizerIntent : Intent
    /**
     * True from a mic tap that starts listening until the next tap, an error or a final result;
     * the permission callback reads it to decide whether a tap starts or stops the recognizer.
     */
    var listening = false

    companion object{
        const val TAG = "MaterialsFragment"
    }

    /**
     * Activity-scoped, so any fragment of the host activity that asks for it with
     * activityViewModels gets this same instance, along with its query and result LiveData.
     */
    internal val lossesViewModel: LossesViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        init()
        setListeners()
        setObservables()
        checkConfigProvider()
        return binding.root
    }

    /**
     * Can run again when the view is rebuilt while the fragment instance lives on; in that case it
     * destroys the previous recognizer before creating a new one, so only one is held at a time.
     */
    private fun init() {
        lossesViewModel.setVisibleProgressBar(true)
        binding = FragmentMaterialsLossesBinding.inflate(layoutInflater)
        isHistoric = lossesViewModel.isHistoric
        Utils.disableBackButton(binding.root)

        //Se registran los fragmentos para la búsqueda de materiales
        val fragmentList = arrayListOf<Fragment>(
            SelectMaterialsFragment.newInstance("GROUP_ARTICLES"),
            SelectMaterialsFragment.newInstance("DESCRIPTION")
        )

        //Declaración y configuración de adapatdor para los fragmentos
        val adapter =  MaterialLossesStateAdapter(fragmentList, childFragmentManager, lifecycle)

        //Configurado el adaptador al ViewPager2 que manejá los fragmentos
        binding.pager.apply {
            this.adapter = adapter
            // Swiping is turned off, so pages change only through the tabs that the mediator below
            // links to the pager.
            isUserInputEnabled = false
        }

        //Asignando el ViewPager2 al TabLayout
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            //Definimos el layout para el Tab (desde el archivo xml tab_select_material.xml)
            val tabLayout = layoutInflater.inflate(R.layout.tab_select_material, null)
            // Each tab gets its own inflated custom view; position indexes tabTexts and tabIcons,
            // which follow the same order as fragmentList (0 group articles, 1 description).
            val title = tabLayout.findViewById<TextView>(R.id.tvTitleTab)
            val icon = tabLayout.findViewById<ImageView>(R.id.ivIconTab)
            title.text = getString(tabTexts[position])
            // The context is cast to Activity to load the drawable, which assumes the fragment is
            // hosted directly by an Activity.
            icon.setImageDrawable((requireContext() as Activity).getDrawable(tabIcons[position]))

            tab.customView = tabLayout
        }.attach()
        //INICIA SPEECH RECOGNIZER config
        if (::speechRecognizer.isInitialized) { speechRecognizer.destroy() }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer( requireContext() )
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // The free-form model lets the recognizer take any phrase rather than short commands,
        // which suits material names and descriptions.
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,"es-ES")
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,"en-US")
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,"fr-FR")
        //FINALIZA SPEECH RECOGNIZER config
    }

    private fun setListeners() {
        //setting listener que monitorea estado de SpeechRecognizer, se usa recognitionListener
        speechRecognizer.setRecognitionListener(object: RecognitionListener {
            //se llama a este metodo cuando el reconocedor de voz se encuentra preparado para el embio de datos
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            // Any recognizer error clears the listening state and the animation, so the next mic
            // tap starts a fresh session instead of stopping one.
            override fun onError(error: Int) {
                listening = false
                binding.rippleVoice.stopRippleAnimation()
                Toast.makeText(requireContext(),requireContext().getString(R.string.voice_recognition_error), Toast.LENGTH_SHORT).show()
            }
            override fun onResults(results: Bundle?) {
                listening = false
                binding.rippleVoice.stopRippleAnimation()
                // Takes the first candidate of the recognition list, or an empty string when the
                // bundle or list is null; setQuery with submit true changes the search text, which
                // runs onQueryTextChange and so updates both view model queries.
                val data = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.get(0) ?: ""
                binding.svMaterials.setQuery(data,true)
            }
            override fun onPartialResults(partialResults: Bundle?) {
                // Partial results refresh the search text while the user is still speaking, but
                // leave listening and the animation untouched.
                val data = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.get(0) ?: ""
                binding.svMaterials.setQuery(data,true)
            }
            override fun onEvent(eventType: Int, params: Bundle?) {
                // Recognizer events are only logged, at error level.
                Log.e(TAG, "Event type: $eventType")
            }
        })
        //setear listener del microfono
        binding.rippleVoice.setOnClickListener {
            // Every tap goes through the permission request; when RECORD_AUDIO is already granted,
            // the callback runs at once with true, so the tap just toggles listening.
            recordAudioLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }

        binding.svMaterials.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning true marks submit as handled, so SearchView does nothing more on
                // submit; filtering already happens on each text change.
                return true

            }

            // Group query example: "Tubo PVC" loses its spaces to become "TuboPVC", is lowercased
            // with Locale.ROOT to "tubopvc", and is then passed through Utils' unaccented. The
            // description query keeps the text exactly as typed. postValue is used, so observers
            // receive the newest value on the main thread.
            override fun onQueryTextChange(query: String): Boolean {
                //material group
                lossesViewModel.materialQuery.postValue(with(Utils) { query.replace(" ", "").lowercase(Locale.ROOT).unaccented() })
                //material description
                lossesViewModel.materialQueryDescription.postValue(query)
                // Returning false leaves SearchView's default handling of the change in place.
                return false
            }
        })

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //GROUP ARTICLES TAB
                if (position == 0) {
                    // Posting the current value again re-notifies observers of materialQuery when
                    // the group tab is shown, so that page re-applies the filter text.
                    lossesViewModel.materialQuery.postValue(lossesViewModel.materialQuery.value)
                }
                //DESCRIPTION TAB
                else {
                    lossesViewModel.materialQueryDescription.postValue(lossesViewModel.materialQuery.value)
                }
            }
        })
    }

    private fun setObservables() {
        // A non-empty list goes to wsMaterialsRetrieved; an empty list shows the no-materials
        // dialog, whose accept button closes this screen. This observer also receives the local
        // database fallback posted from the error branch below.
        lossesViewModel.lossMaterialSuccess.observe(this.viewLifecycleOwner) { materialsWS ->
            if(materialsWS.size > 0) {
                lossesViewModel.wsMaterialsRetrieved(materialsWS)
            }else{
                DialogUtilsMerchandise.showInfoDialogOption(object: DialogClickListenerAcceptCallBack {
                        override fun clickActionButtonAccept(dialog: DialogInterface) {
                            dialog.dismiss()
                            findNavController().navigateUp()
                        }
                    }, requireContext().getString(R.string.error_no_materials), requireContext())
            }
        }
        lossesViewModel.lossMaterialError.observe(this.viewLifecycleOwner) { itThrowable ->
            var messageErrorModal = ""
            // Code -1 leaves messageErrorModal empty and tries the local database; code 3 shows
            // the no-materials message; any other code shows the generic load error.
            when(itThrowable.code) {
                -1 -> {
                    //Buscando materiales en DB local
                    run {
                        //consultando si se cargaron materiales en DB
                        Jobs.JobFactory.get().launch(Dispatchers.IO){
                            // Runs on the IO dispatcher through Jobs.JobFactory, outside the view
                            // lifecycle, and looks up materials for the loss currently in
                            // progress.
                            val materialsDB = this@MaterialsFragment.lossesViewModel.getMaterialsDB(lossesViewModel.actualLossInCurse.lossInCurseId)
                            if (materialsDB.isEmpty()) {
                                //si no existen materiales en DB local

                                var isOnline = false
                                // Connectivity only picks the message: with no local materials,
                                // being online gives error_get_materials and being offline gives
                                // error_no_connection.
                                runBlocking { isOnline =  Util.checkConnectivity() }

                                withContext(Dispatchers.Main) {
                                    // The lookup may finish after the fragment has left its
                                    // activity; isAdded is checked first because requireContext
                                    // would throw then.
                                    if (isAdded) showMaterialsErrorDialog(if(isOnline)
                                        requireContext().getString(R.string.error_get_materials)
                                    else
                                        requireContext().getString(R.string.error_no_connection))
                                }
                            }else{
                                //Existen materiales
                                lossesViewModel.lossMaterialSuccess.postValue(materialsDB.toMutableList())
                            }
                        }
                    }

                }
                3 -> {
                    messageErrorModal = requireContext().getString(R.string.error_no_materials)

                }
                else -> {
                    //Otro error
                    messageErrorModal = requireContext().getString(R.string.error_get_materials)

                }
            }
            // An empty message means the local DB lookup handles the result, so nothing is
            // shown here.
            if (messageErrorModal.isNotEmpty())
                showMaterialsErrorDialog(messageErrorModal)
        }
        /**
         * Observer del viewModel de filtros de materiales para
         * transferir el orden del filtro a UserProperties.
         * **/
        materialFilterViewModel.providerStored.observe(this.viewLifecycleOwner) { configProviderStored ->
            UserProperties.filterMaterialOrder = configProviderStored.sortName ?: ""
        }

    }

    /**
     * Shared by both error paths; the dialog's accept button dismisses it and pops this screen.
     */
    private fun showMaterialsErrorDialog(message: String) {
        DialogUtilsMerchandise.showInfoDialogOption(object: DialogClickListenerAcceptCallBack {
            override fun clickActionButtonAccept(dialog: DialogInterface) {
                dialog.dismiss()
                findNavController().navigateUp()
            }
        }, message, requireContext())
    }

    override fun onResume() {
        super.onResume()
        Utils.showKeyboard(requireContext(), binding.root, false)
        (requireContext() as? ToolbarCallBack)?.apply {
            val title = requireContext().getString(R.string.page_losses)
            // The active-filter icon is chosen only when filterMaterialApply is non-blank and not
            // "ALL"; for example, both "" and "ALL" give the plain FILTER icon.
            val menuIconList = if(
                UserProperties.filterMaterialApply.isNotBlank() &&
                UserProperties.filterMaterialApply!="ALL"
            ) listOf(MenuEnum.FILTER_ACTIVE, MenuEnum.BACK)
            else
                listOf(MenuEnum.FILTER, MenuEnum.BACK)

            // The filter click opens the losses filter screen with isHistoric in its bundle, going
            // through safelyNavigate rather than a plain navigate.
            updateToolbarState(ToolbarState(title,
                menuIconList, onClickFilter = {
                    findNavController().safelyNavigate(
                        R.id.action_materialsFragment_to_filterLossesFragment,
                        Bundle().apply { putBoolean("isHistoric", isHistoric) })
                }))
        }

        // Implementación de llamada a función en el onclick del botón de la toolbar
        (requireContext() as? ToolbarCallBack)?.setCustomBackFunction {
            // Clearing the query, emptying the search box without submitting and returning to the
            // first tab reset the shared state before leaving, so the next visit starts
            // unfiltered; resetBackFunction then removes this custom handler.
            lossesViewModel.materialQuery.value = ""
            binding.svMaterials.setQuery("", false)
            binding.pager.currentItem = 0
            findNavController().navigateUp()
            (requireContext() as? ToolbarCallBack)?.resetBackFunction()
        }
        // Posted on every resume, including the first one.
        lossesViewModel.backFromCounting.postValue(true)

    }

    override fun onPause() {
        super.onPause()
        // Makes the same keyboard call as onResume, so the keyboard state is set again when the
        // screen is left.
        Utils.showKeyboard(requireContext(), binding.root, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers a fragment whose view was never created, in which case
        // init never ran.
        if (::speechRecognizer.isInitialized) { speechRecognizer.destroy() }
    }


    /** TAB SETTINGS SECTION
     * Sector de definiciones de layout y configuración para los tabs (pestañas) presentadas en la vista.
     * Esta consta de 2 tabs:
     *      1. ARTÍCULOS-GRUPO DE ARTÍCULOS
     *      2. DESCRIPCIÓN
     * */
    private val tabTexts = listOf( R.string.tabitem_group_articles_materials, R.string.tabitem_description_materials )
    /**
     * Index-matched with tabTexts; both lists must keep the same length and order as the pages
     * built in init, or the mediator reads a wrong or missing entry.
     */
    private val tabIcons = listOf( R.drawable.ic_products, R.drawable.ic_description )

    
    /**REGISTER SPEECH RECOGNIZER PERMISSION SECTION**/

    //se usa registerForActivityResult para gestionar la ejecución de una acción
    //luego de otorgar los permisos necesarios (ActivityResultContracts.RequestPermission())
    private val recordAudioLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isAllowed ->
        //si se permite el acceso al microfono, se inicia su ejecución
        if (isAllowed){
            // The same permission result toggles the recognizer: the first granted tap starts
            // listening and the ripple, and the next one stops both.
            if (!listening){
                listening = true
                binding.rippleVoice.startRippleAnimation()
                speechRecognizer.startListening( speechRecognizerIntent )
            }else{
                listening = false
                binding.rippleVoice.stopRippleAnimation()
                speechRecognizer.stopListening()
            }

        }else{
            // context may be null here, hence the safe call when reading the message.
            Toast.makeText (
                context, context?.getText(com.tortaro.barcelo.core.R.string.message_dialog_permissions) ,
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * activityViewModels resolves lazily, so declaring this below the methods that use it works as
     * long as they run after the fragment is attached.
     */
    private val materialFilterViewModel: MaterialFilterViewModel by activityViewModels()

    private fun checkConfigProvider() {
        // runBlocking makes onCreateView wait until the "FILTER_LOSSES" config call returns; the
        // providerStored observer then copies its sortName into
        // UserProperties.filterMaterialOrder, or "" when it is null.
        runBlocking {
            materialFilterViewModel.getConfigProviderStored("FILTER_LOSSES")
        }
    }


}
