/*
 * Hosts the transfers material picker: a two-tab pager of selection pages, a search box and voice
 * input that feeds it, and the handling of the result of loading the materials. onCreateView runs
 * init, setListeners, setObservables and checkConfigProvider in that order, because binding and
 * speechRecognizer are lateinit and are only assigned in init. Typed or spoken text becomes two
 * query values posted to the activity-scoped TransfersViewModel. The listening flag is shared
 * between the permission callback, which starts and stops recognition, and the recognizer
 * callbacks, which clear it. A failed load may fall back to the local database on an IO coroutine,
 * and errors end in a dialog whose accept button navigates up.
 */
package com.privelix.barcelo.transfers.material.views

import android.Manifest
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.databinding.FragmentMaterialsLossesBinding
import com.tortaro.barcelo.losses.material.adapters.MaterialLossesStateAdapter
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialFilterViewModel
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MaterialsFragment : Fragment() {

    /**
     * Copied from transfersViewModel.isHistoric each time init runs.
     */
    private var isHistoric: Boolean = false


    private lateinit var binding: FragmentMaterialsLossesBinding


    /**
     * True from startListening until an error, a final result or a second tap, and it decides
     * whether the next granted tap starts or stops recognition.
     */
    var listening = false
    /**
     * Created again on every view creation and destroyed both before that re-creation and in
     * onDestroy.
     */
    private lateinit var speechRecognizer: SpeechRecognizer
    private lateinit var speechRecognizerIntent: Intent


    companion object {
        const val TAG = "MaterialsFragment"
    }

    /**
     * Scoped to the host activity, so the query values posted here are shared with any fragment of
     * that activity that requests the same view model.
     */
    val transfersViewModel: TransfersViewModel by activityViewModels()
    private val materialFilterViewModel: MaterialFilterViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // setListeners and setObservables dereference binding and speechRecognizer, so init has to
        // come first.
        init()
        setListeners()
        setObservables()
        checkConfigProvider()

        return binding.root
    }

    /**
     * Indexed by pager position, so its order must match listFragment in init: position 0 gets the
     * group-articles title and the products icon.
     */
    private val tabTexts = listOf(
        com.tortaro.barcelo.losses.R.string.tabitem_group_articles_materials,
        com.tortaro.barcelo.losses.R.string.tabitem_description_materials
    )

    private val tabIcons = listOf(
        com.tortaro.barcelo.losses.R.drawable.ic_products,
        com.tortaro.barcelo.losses.R.drawable.ic_description
    )

    private fun init() {

        transfersViewModel.setVisibleProgressBar(true)
        // Inflated with the fragment's own layoutInflater and no parent; every later step that
        // touches binding relies on this assignment.
        binding = FragmentMaterialsLossesBinding.inflate(layoutInflater)
        isHistoric = transfersViewModel.isHistoric

        Utils.disableBackButton(binding.root)

        // The two pages differ only in the mode string, and their positions must line up with
        // tabTexts and tabIcons.
        val listFragment = arrayListOf<Fragment>(
            SelectMaterialsFragment.newInstance("GROUP_ARTICLES"),
            SelectMaterialsFragment.newInstance("DESCRIPTION")
        )
        // The pages are given childFragmentManager and this fragment's lifecycle, so they belong
        // to this fragment rather than to the activity.
        val pagerAdapter = MaterialLossesStateAdapter(
            listFragment,
            childFragmentManager,
            lifecycle
        )

        binding.pager.adapter = pagerAdapter
        // With swiping off, the page changes only through the tabs or through setCurrentItem in
        // the custom back function.
        binding.pager.isUserInputEnabled = false

        // The mediator calls this lambda once per tab and passes that tab's position, which is
        // used to look up its title and icon.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            val customTab = layoutInflater.inflate(
                com.tortaro.barcelo.losses.R.layout.tab_select_material, null
            )
            val textView = customTab.findViewById<TextView>(com.tortaro.barcelo.losses.R.id.tvTitleTab)!!
            val imageView = customTab.findViewById<ImageView>(com.tortaro.barcelo.losses.R.id.ivIconTab)!!
            textView.text = getString(tabTexts[position])
            imageView.setImageDrawable(requireContext().getDrawable(tabIcons[position]))
            tab.customView = customTab
        }.attach()

        // The fragment instance can outlive its view, so the recognizer from an earlier view
        // creation is released before it is replaced.
        if (this::speechRecognizer.isInitialized) {
            speechRecognizer.destroy()
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        // Built once and reused by every startListening call in recordAudioLauncher.
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
            "es-ES"
        )
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
            "en-US"
        )
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
            "fr-FR"
        )

    }

    private fun setListeners() {

        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(bytes: ByteArray?) {}
            override fun onEndOfSpeech() {}
            // Clears the flag and the animation, so the next tap starts a new session instead of
            // stopping one.
            override fun onError(i: Int) {
                listening = false
                binding.rippleVoice.stopRippleAnimation()
                Toast.makeText(
                    context,
                    context?.getString(com.tortaro.barcelo.losses.R.string.voice_recognition_error),
                    Toast.LENGTH_SHORT
                ).show()

            }

            // Only the first candidate is used; a null bundle or a missing list sets an empty
            // query. Submitting it also fires onQueryTextChange, which posts it to the view model.
            override fun onResults(bundle: Bundle?) {
                listening = false
                binding.rippleVoice.stopRippleAnimation()

                val data = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                binding.svMaterials.setQuery(data?.get(0) ?: "", true)

            }

            // Uses the same path as onResults, so the search text follows the recognizer while it
            // still runs.
            override fun onPartialResults(bundle: Bundle?) {

                val data = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                binding.svMaterials.setQuery(data?.get(0) ?: "", true)

            }

            override fun onEvent(i: Int, bundle: Bundle?) {
                Log.e(TAG, "Event type: $i")
            }
        })

        // Each tap goes through the permission request. If the permission is already granted, the
        // RequestPermission contract answers true without showing a dialog, and the callback then
        // toggles listening.
        binding.rippleVoice.setOnClickListener {
            recordAudioLauncher.launch(Manifest.permission.RECORD_AUDIO)

        }


        binding.svMaterials.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so SearchView takes no default action.
            // Filtering is driven by onQueryTextChange alone.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            // Posts a compact form for matching groups and the raw text for descriptions. For
            // example, "Tubo PVC" becomes "tubopvc" before Utils.unaccented is applied.
            override fun onQueryTextChange(newText: String): Boolean {
                transfersViewModel.materialQuery.postValue(
                    Utils.unaccented(newText.replace(" ", "").lowercase())
                )

                transfersViewModel.materialQueryDescription.postValue(
                    newText
                )
                return false
            }

        })

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Posting the current value again makes its observers receive it again, so the page
            // just shown re-applies the query typed while the other page was visible.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                if (position == 0) {
                    transfersViewModel.materialQuery.postValue(
                        transfersViewModel.materialQuery.value
                    )
                } else {
                    transfersViewModel.materialQueryDescription.postValue(
                        transfersViewModel.materialQueryDescription.value
                    )
                }
            }
        })
    }


    private fun setObservables() {
        // For a non-empty list, the current materialsWS value is passed on only when it is not
        // null. An empty list shows a dialog whose accept button leaves the screen.
        transfersViewModel.transferMaterialSuccess.observe(viewLifecycleOwner) { listMaterials ->
            if (listMaterials.size > 0) {
                transfersViewModel.materialsWS.value?.let {
                    transfersViewModel.wsMaterialsRetrieved(it)
                }
            } else {
                val dialogClickListenerAcceptCallBack = object : DialogClickListenerAcceptCallBack {
                    override fun clickActionButtonAccept(dialog: DialogInterface) {
                        dialog.dismiss()
                        findNavController().navigateUp()

                    }
                }

                val body = context?.getString(com.tortaro.barcelo.losses.R.string.error_no_materials)
                DialogUtilsMerchandise.showInfoDialogOption(dialogClickListenerAcceptCallBack, body, context)
            }
        }

        transfersViewModel.transferMaterialError.observe(viewLifecycleOwner) { errorApp ->
            var body = ""

            // Code -1 falls back to the local database off the main thread and shows its own
            // dialog once the read finishes. Code 3 means there are no materials, and any other
            // code is a generic load error.
            when (errorApp.code) {
                -1 -> {
                    /**
                     * Consultamos los materiales en la BD local.
                     */
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Written inside the IO block and read on the main thread after await, so
                        // it holds the message chosen by the database read.
                        var dbBody = ""
                        // await suspends the launched coroutine until the local read finishes, so
                        // dbBody is set before it is checked.
                        Jobs.JobFactory.get().async(Dispatchers.IO) {
                            var materialsDB = transfersViewModel.getMaterialsDB(
                                transfersViewModel.actualTransferInCurse.transferInCurseId
                            )

                            // With no local rows, the message depends on connectivity: the generic
                            // load error when online, the no-connection message otherwise.
                            if (materialsDB.isEmpty()) {
                                var result = false
                                // runBlocking waits for Util.checkConnectivity on the IO thread
                                // before the message is chosen.
                                runBlocking {
                                    result = Util.checkConnectivity()
                                }
                                if (result) {
                                    dbBody = context?.getString(com.tortaro.barcelo.losses.R.string.error_get_materials).toString()
                                } else {
                                    dbBody = context?.getString(com.tortaro.barcelo.losses.R.string.error_no_connection).toString()
                                }
                            } else {
                                // The local rows go back through transferMaterialSuccess, so the
                                // success observer above handles them like a normal load.
                                transfersViewModel.transferMaterialSuccess.postValue(
                                    materialsDB.toMutableList()
                                )
                            }
                        }.await()
                        // Stays empty when local rows were found, and no dialog is shown in that
                        // case.
                        if (dbBody.isNotEmpty()) {
                            showMaterialsErrorDialog(dbBody)
                        }
                    }
                }
                3 -> {
                    body = context?.getString(com.tortaro.barcelo.losses.R.string.error_no_materials).toString()
                }
                else -> {
                    body = context?.getString(com.tortaro.barcelo.losses.R.string.error_get_materials).toString()
                }
            }
            // For code -1, body stays empty here, so only the coroutine can show a dialog.
            if (body.isNotEmpty()) {
                showMaterialsErrorDialog(body)
            }
        }

        // A null sortName is stored as an empty string.
        materialFilterViewModel.providerStored.observe(viewLifecycleOwner) { config ->
            UserProperties.filterMaterialOrder = config.sortName ?: ""
        }

    }

    /** Shows the materials' load error; accepting it leaves the screen. */
    private fun showMaterialsErrorDialog(message: String) {
        // Uses the same accept handling as the empty-list dialog in setObservables: dismiss, then
        // navigate up.
        DialogUtilsMerchandise.showInfoDialogOption(
            object : DialogClickListenerAcceptCallBack {
                override fun clickActionButtonAccept(dialog: DialogInterface) {
                    dialog.dismiss()
                    findNavController().navigateUp()
                }
            },
            message,
            context
        )
    }


    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog.
    private val recordAudioLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Permission is granted: toggle voice recognition.
            if (!listening) {
                // The flag is set before startListening, so a second tap during recognition takes
                // the stop branch.
                listening = true
                binding.rippleVoice.startRippleAnimation()
                speechRecognizer.startListening(speechRecognizerIntent)
            } else {
                listening = false
                binding.rippleVoice.stopRippleAnimation()
                speechRecognizer.stopListening()
            }
        } else {
            // Explain to the user that the feature is unavailable because the
            // features requires a permission that the user has denied.

            Toast.makeText(
                context,
                context?.getText(com.tortaro.barcelo.core.R.string.message_dialog_permissions),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Calls Utils.showKeyboard with false, and onPause makes the same call.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            Utils.showKeyboard(it, binding.root, false)
        }

        /**
         * Control toolbar
         */
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                title = requireContext().getString(com.privelix.barcelo.transfers.R.string.page_transfers),
                icons =
                if (UserProperties.filterMaterialApply.isBlank() || UserProperties.filterMaterialApply == "ALL") {
                    // The plain filter icon is shown when no filter value is stored or when it is
                    // "ALL"; any other value shows the active icon.
                    listOf(MenuEnum.FILTER, MenuEnum.BACK)
                } else {
                    listOf(MenuEnum.FILTER_ACTIVE, MenuEnum.BACK)
                },
                onClickFilter = {
                    findNavController().safelyNavigate(com.privelix.barcelo.transfers.R.id.action_materialsTransferFragment_to_filterTransfersFragment)
                }
            )
        )

        (requireContext() as? ToolbarCallBack)?.setCustomBackFunction {
            // Before leaving, it clears the group query, empties the search box without submitting
            // and returns to the first page.
            transfersViewModel.materialQuery.value = ""
            binding.svMaterials.setQuery("", false)
            binding.pager.setCurrentItem(0)

            // Observador que navega hacia atrás cuando el Fragment vuelve a RESUMED
            val observer = object : LifecycleEventObserver {
                // Adding this observer while the fragment is resumed replays ON_CREATE, ON_START
                // and ON_RESUME to it at once, so navigateUp runs immediately. Otherwise it waits
                // for the next resume.
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // Navegar hacia atrás
                        findNavController().navigateUp()
                    }
                }
            }

            // Agregar el observador al ciclo de vida del Fragment actual
            lifecycle.addObserver(observer)
        }

        // Posted on every resume, not only on the first.
        transfersViewModel.backFromCounting.postValue(
            true
        )


    }

    override fun onPause() {
        super.onPause()
        context?.let {
            Utils.showKeyboard(it, binding.root, false)
        }

    }

    /**
     * Released here and not in onDestroyView, so the recognizer survives view re-creation until
     * init replaces it.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Liberar el reconocedor de voz si se creó
        if (this::speechRecognizer.isInitialized) {
            speechRecognizer.destroy()
        }


    }

    /**
     * runBlocking makes onCreateView wait until getConfigProviderStored returns for the
     * "FILTER_TRANSFER" key. setObservables has already registered the providerStored observer by
     * then.
     */
    private fun checkConfigProvider() {
        runBlocking {
            materialFilterViewModel.getConfigProviderStored("FILTER_TRANSFER")
        }


    }

}
