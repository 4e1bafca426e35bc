/*
 * Runs one word-puzzle game screen: onCreate sets up the coin wallet, sound, interstitial ads, the
 * level timer and the puzzle loader for a repository, and onPostCreate wires the help dialog,
 * hint, reveal, skip and swipe controls before showing the puzzle after the last finished level.
 * showPuzzle builds the letter buttons, lets restoreOrSetupPuzzle pick one of three answer layouts
 * by puzzle size, restores typed letters from LetterStorage or shuffles fresh ones, and checks
 * them with checkTypedLetters. Subclasses supply buttons, letter animations, listeners, ads and
 * image sizing through abstract methods. completeLevel stops the timer and hands the result to a
 * Finisher once per puzzle, guarded by a flag that showPuzzle clears.
 */
package com.lannolix.wtw.base.acitivity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import com.ads.banner.AdManager
import app.promo.PromoConfig
import ads.interstitial.InterstitialManager
import com.bluebird.mobile.tools.font.MagicTextView
import com.lannolix.wtw.base.acitivity.behavior.GameBehavior
import com.lannolix.wtw.base.acitivity.dialog.HelpDialog
import com.lannolix.wtw.base.acitivity.game.AbcdClickListener
import com.lannolix.wtw.base.acitivity.game.Direction
import com.lannolix.wtw.base.acitivity.game.HelpButtonsController
import com.lannolix.wtw.base.acitivity.game.LetterActions
import com.lannolix.wtw.base.acitivity.game.LetterTapListener
import com.lannolix.wtw.base.acitivity.game.RefreshLettersListener
import com.lannolix.wtw.base.acitivity.game.RemoveLettersListener
import com.lannolix.wtw.base.acitivity.game.RevealLetterClickListener
import com.lannolix.wtw.base.acitivity.game.SkipLevelClickListener
import com.lannolix.wtw.base.acitivity.game.SwipeListener
import com.lannolix.wtw.base.acitivity.game.button.HintHelpListener
import com.lannolix.wtw.base.acitivity.game.button.RemoveWrongButtonListener
import com.lannolix.wtw.base.acitivity.game.button.RevealButtonListener
import com.lannolix.wtw.base.acitivity.game.button.SkipButtonListener
import com.lannolix.wtw.base.acitivity.game.button.SwipeButtonListener
import com.lannolix.wtw.base.acitivity.game.hint.FirstHintClickListener
import com.lannolix.wtw.base.acitivity.game.hint.SecondHintClickListener
import lib.mobile.tools.core.CurrencyType
import lib.mobile.tools.core.wallet.CoinWallet
import lib.mobile.tools.core.wallet.CoinWallets
import com.mobile.tools.base.errors.ErrorReporter
import com.mobile.tools.base.help.HelpManager
import com.mobile.tools.base.popup.help.HelpPopupData
import com.mobile.tools.base.popup.help.HelpPopupPresenter
import com.mobile.tools.base.promo.AppSelector
import com.mobile.tools.base.promo.AppSelectorFactory
import app.common.util.ResourceUtils
import lib.mobile.tools.core.sound.SoundPlayer
import lib.mobile.tools.core.sound.SoundPlayerFactory
import com.mobile.tools.base.style.TextStyler
import com.mobile.tools.base.timer.CoinTimer
import com.mobile.tools.base.timer.HelpTracker
import com.mobile.tools.base.timer.LevelTimer
import com.mobile.tools.base.timer.TimeCounter
import com.wordgame.lib.core.R
import app.picture.PictureLoader
import app.progress.LevelProgress
import app.progress.ProgressProvider
import app.puzzle.Alphabet
import app.puzzle.LetterStorage
import app.puzzle.Puzzle
import app.puzzle.PuzzleLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

abstract class AbstractGameActivity : BaseActivity(), Marker {

    /**
     * Built in onCreate and started by showPuzzle and onStart. It is stopped by onStop and
     * completeLevel.
     */
    private var levelTimer: LevelTimer? = null
    /**
     * Help dialog built in onPostCreate from the subclass listeners and opened by showHelpDialog.
     */
    private var popupHelper: HelpDialog? = null

    private var answerHandler: LetterTapListener? = null

    /**
     * Run by restoreOrSetupPuzzle for a puzzle that is not flagged as solved in the "abcd"
     * preferences. solvedBehavior below runs when the flag is set and is also handed to the abcd
     * swipe command.
     */
    private var defaultBehavior: GameBehavior? = null

    private var solvedBehavior: GameBehavior? = null

    /**
     * Set by completeLevel so a level completes at most once, and cleared at the start of each
     * showPuzzle call.
     */
    private var completing: Boolean = false

    /**
     * Rebuilt by createButtons for each puzzle. Index i holds the i-th shuffled or saved letter.
     */
    private var letterButtons: List<MagicTextView>? = null
    /**
     * Points at whichever answer button list the current layout uses (large, small or very small).
     * Every method that dereferences it with !! needs a layout to have been shown first.
     */
    private var answerButtons: List<MagicTextView>? = null
    private var answerStore: LetterStorage? = null
    private var coins: CoinWallet? = null

    /**
     * Sizes chosen by layoutAnswerButtons and read by fillRow when it sets each button's TableRow
     * layout params.
     */
    private var buttonWidth: Int = 0
    private var buttonHeight: Int = 0
    private var buttonMargin: Int = 0
    private var buttonSpacing: Int = 0

    /**
     * Roots of the three inflated answer stubs. Each stays null until its stub is inflated and
     * keeps its value afterwards.
     */
    private var answerButtonsView: View? = null
    private var answerSmallButtonsView: View? = null
    private var answerVerySmallButtonsView: View? = null

    /**
     * The "gamePref" preferences file, read for the "noads" flag.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Progress for the current repository and language. Its lastFinishedLevel decides which puzzle
     * is shown next.
     */
    private var puzzleRepository: LevelProgress? = null
    private var puzzleSet: PuzzleLoader? = null

    private var puzzleTracker: PictureLoader? = null
    /**
     * Passed into every SwipeListener, so it must exist before any swipe handler is attached.
     */
    private var hintListener: HelpButtonsController? = null
    /**
     * Handed to hint commands and the app selector so they can redraw the coin text after the
     * wallet changes.
     */
    private val refreshCallable = RefreshCoinsTextViewCallable()

    private var soundPlayer: SoundPlayer? = null
    private var interstitialManager: InterstitialManager? = null

    /**
     * Comes from the "repo_name" intent extra and falls back to "puzzles" when that extra is
     * missing or empty.
     */
    private var repoName: String? = null
    private var appSelector: AppSelector? = null

    private var puzzle: Puzzle? = null

    private var finished: Boolean = false
    private var resultScreen: Finisher? = null
    /**
     * When true, onResume credits FIRST_RESUME_COINS once and clears the flag.
     */
    private var firstResume: Boolean = false

    /**
     * Validates restored state in two passes. First, every filled answer slot must match the
     * answer character at its index, ignoring case. Second, the pool of filled answer letters plus
     * removable letter buttons must cover every answer character. If a check fails,
     * fillLetterButtons resets the letters. Example: for answer "CAT", a slot showing "X" at index
     * 0 triggers the reset at once.
     */
    private fun checkTypedLetters() {
        val answerString = puzzle!!.compactText
        val n = answerString.length
        // First check the letters already placed in the answer line.
        for (i in 0 until n) {
            val key = answerString[i].toString()
            val b = answerButtons!![i]
            if (TextUtils.isEmpty(b.text)) {
                continue
            } else if (!b.text.toString().equals(key, ignoreCase = true)) {
                fillLetterButtons()
                return
            }
        }
        // Then check that every letter of the answer is still available.
        val letterPool = ArrayList<String>()
        for (button in answerButtons!!) {
            if (!TextUtils.isEmpty(button.text)) {
                letterPool.add(button.text.toString())
            }
        }
        for (button in letterButtons!!) {
            // Only letter buttons the animator reports as removable count as still available.
            if (getLetterAnimator().canRemove(button)) {
                letterPool.add(button.text.toString())
            }
        }
        val correctAnswer = puzzle!!.compactText
        // Splitting on an empty regex yields a leading empty string before the characters.
        // dropLastWhile strips the trailing one, and the loop below skips the leading one.
        val correctLetters = correctAnswer.split("".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (c in correctLetters) {
            if (TextUtils.isEmpty(c)) {
                continue
            }
            if (!letterPool.contains(c)) {
                fillLetterButtons()
            }
            // remove drops a single occurrence, so a repeated letter needs one pool entry per use.
            // For example, "LOOP" needs two "O" entries.
            letterPool.remove(c)
        }
    }

    /**
     * Marks every answer button with flagWrong, then refills the letter buttons from the puzzle's
     * shuffled letters with their pictures. letterButtons must hold at least as many buttons as
     * there are shuffled letters.
     */
    private fun fillLetterButtons() {
        for (button in answerButtons!!) {
            getLetterAnimator().flagWrong(button)
        }

        val letters = puzzle!!.shuffledLetters
        for (i in letters.indices) {
            val button = letterButtons!![i]
            button.text = letters[i]
            val fileName = Alphabet.pictureName(letters[i], this)
            getLetterAnimator().showWrong(button, fileName)
        }
    }

    /**
     * Builds a help popup from the app selector's current entry using its "help_popup" string,
     * icon and name. Nothing is shown when the selector has no entry.
     */
    private fun showHelpPopup() {
        val currentApp = appSelector!!.getEntry()
        if (currentApp != null) {
            val message = currentApp.getStringResource(this, "help_popup")
            val icon = currentApp.getIconResource()
            val callToAction = arrayOf(currentApp.getName(this))
            val destinationUrl = arrayOf("250")
            val data = HelpPopupData(icon, message, callToAction, destinationUrl)
            HelpPopupPresenter(data, this).show()
        }
    }

    /**
     * Starts the slide-in animation on the quick reveal button with a ShowOnAnimationStart
     * listener attached. Nothing happens when no such view is found.
     */
    private fun animateQuickRevealButton() {
        val id = ResourceUtils.getResourceId("quick_reveal_button", "id", this)
        val quickRevealButton = findViewById<View>(id)
        if (quickRevealButton != null) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.quick_reveal_button_slide_in)
            animation.setAnimationListener(ShowOnAnimationStart(quickRevealButton))
            quickRevealButton.startAnimation(animation)
        }
    }

    /**
     * A ViewStub can be inflated only once, and inflation removes it from the hierarchy. The null
     * check ensures the stub is looked up and inflated only on the first call. The two methods
     * below follow the same pattern.
     */
    protected fun inflateAnswerButtons() {
        if (answerButtonsView == null) {
            val vs = findViewById<View>(ResourceUtils.getResourceId("answer_buttons_stub", "id", this)) as ViewStub
            answerButtonsView = vs.inflate()
        }
    }

    /**
     * Inflates the small answer buttons stub.
     */
    protected fun inflateSmallAnswerButtons() {
        if (answerSmallButtonsView == null) {
            val vs = findViewById<View>(ResourceUtils.getResourceId("answer_small_buttons_stub", "id", this)) as ViewStub
            answerSmallButtonsView = vs.inflate()

        }
    }

    /**
     * Inflates the very small answer buttons stub.
     */
    protected fun inflateVerySmallAnswerButtons() {
        if (answerVerySmallButtonsView == null) {
            val vs = findViewById<View>(ResourceUtils.getResourceId("answer_very_small_buttons_stub", "id", this)) as ViewStub
            answerVerySmallButtonsView = vs.inflate()
        }
    }

    fun isLevelFinished(): Boolean = finished

    /**
     * Defaults to false when the key is absent. When false, showPuzzle launches the ad coroutine.
     */
    protected fun isNoAdsPurchased(): Boolean {
        return prefs!!.getBoolean("noads", false)
    }

    /**
     * Set up pictures for all visible answer letter buttons.
     */
    protected fun updateLetterPictures() {
        // Clickable buttons get placeLetter and non-clickable ones get restoreLetter.
        // loadSavedAnswers makes restored letters non-clickable, so they keep the restored look.
        answerButtons!!.asSequence()
                .filter { it.visibility == View.VISIBLE }
                .forEach { button ->
                    val letter = button.text.toString()
                    if (TextUtils.isEmpty(letter)) {
                        return@forEach
                    }
                    val fileName = Alphabet.pictureName(letter, applicationContext)
                    if (button.isClickable) {
                        getLetterAnimator().placeLetter(button, fileName)
                    } else {
                        getLetterAnimator().restoreLetter(button, fileName)
                    }
                }
    }

    /**
     * Fills answer buttons by index from the answer saved for this repository, puzzle key and
     * language. Empty entries are skipped, so their slots stay open. The saved list must not be
     * longer than answerButtons.
     */
    protected fun loadSavedAnswers() {
        val letters = answerStore!!.loadAnswer(repoName, puzzle!!.key, Alphabet.language(this))
        if (letters != null) {
            for (i in letters.indices) {
                val letter = letters[i]
                if (letter != "") {
                    val letterImageName = Alphabet.pictureName(letter, this)
                    answerButtons!![i].text = letter
                    // An animation failure is logged and reported, and the loop goes on with the
                    // next letter.
                    try {
                        getLetterAnimator().restoreLetter(answerButtons!![i], letterImageName)
                    } catch (e: Exception) {
                        Log.e("4P1W", e.message, e)
                        ErrorReporter.report(e)
                    }

                    // Restored letters become non-clickable, which updateLetterPictures uses to
                    // tell them apart from placed ones.
                    answerButtons!![i].isClickable = false
                }
            }
        }
    }

    /**
     * Chooses between the solved and unsolved paths. Only the unsolved path picks an answer layout
     * and restores saved answers, so answerButtons is set there.
     */
    protected fun restoreOrSetupPuzzle() {
        val prefs = getSharedPreferences("abcd", Context.MODE_PRIVATE)
        // The flag key joins the puzzle key, repository name and language with an "_abcd" suffix.
        // For example, "12", "puzzles" and "en" give "12puzzlesen_abcd".
        val key = puzzle!!.key + puzzle!!.repoName + puzzle!!.language + "_abcd"
        val solved = prefs.getBoolean(key, false)
        if (solved) {
            solvedBehavior!!.run()
        } else {
            defaultBehavior!!.run()
            val letterCount = puzzle!!.letterCount
            // Layout by size: more than 9 letters or more than one word uses the very small
            // layout, 8 or 9 letters uses the small one, and up to 7 uses the large one.
            if (letterCount > 9 || puzzle!!.wordCount > 1) {
                showVerySmallAnswerLayout(puzzle!!)
            } else if (letterCount > 7) {
                showSmallAnswerLayout(puzzle!!)
            } else {
                showAnswerLayout(puzzle!!)
            }
            markStarted()
            loadSavedAnswers()
        }
    }

    /**
     * Takes a View so it can be bound as an XML onClick handler.
     */
    fun back(view: View) {
        onBackPressed()
    }

    fun setLevelFinished(value: Boolean) {
        this.finished = value
    }

    protected fun createAnswerHelper(abstractGameActivity: AbstractGameActivity): GameBehavior {
        return AnswerHelpers
    }

    /**
     * Finishes this screen before starting CongratulationsActivity, so back does not return to a
     * finished game.
     */
    fun goToCongratulations() {
        finish()
        startActivity(Intent(this, CongratulationsActivity::class.java))
    }

    /**
     * Extra click listeners keyed by Int, handed to HelpDialog. The default is empty.
     */
    protected open fun createClickListeners(): Map<Int, View.OnClickListener>? {
        return emptyMap()
    }

    /**
     * Width in pixels, used to fit the answer row and the puzzle images.
     */
    protected fun getScreenWidth(): Int {
        val display = windowManager.defaultDisplay
        return display.width
    }

    fun getAnswerButtons(): List<MagicTextView>? = answerButtons

    fun getCoins(): CoinWallet? = coins

    protected fun getLevelIndex(): Int {
        return puzzleRepository!!.lastFinishedLevel
    }

    fun getLetterButtons(): List<MagicTextView>? = letterButtons

    fun getAnswerHandler(): LetterTapListener? = answerHandler

    fun getPuzzle(): Puzzle? = puzzle

    fun getInterstitialManager(): InterstitialManager? = interstitialManager

    fun getPuzzleSet(): PuzzleLoader? = puzzleSet

    /**
     * Only request code 1234 is handled. It advances to the puzzle after the last finished level,
     * or to congratulations once every puzzle is done.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1234) {
            val level = getLevelIndex()

            // With 10 puzzles and lastFinishedLevel 9, this loads getPuzzle(10). At 10, it goes to
            // congratulations instead.
            if (level < puzzleSet!!.getPuzzles().size) {
                val puzzle = puzzleSet!!.getPuzzle(level + 1)

                showPuzzle(puzzle, true)
            } else {
                goToCongratulations()
            }
        }
    }

    /**
     * XML onClick handler. The pop sound plays only for a button with text, but onButtonClicked is
     * always called.
     */
    fun onAnswerClick(view: View) {
        val button = view as MagicTextView
        if (!TextUtils.isEmpty(button.text)) {
            soundPlayer!!.play(R.raw.pop)
        }

        onButtonClicked(button)
    }

    /**
     * Calls finish before navigating, so this screen leaves the stack either way.
     */
    override fun onBackPressed() {
        finish()
        soundPlayer!!.play(R.raw.pop)
        val useCategories = ResourceUtils.getStringResource("use_categories", this)
        // "use_categories" is a string resource parsed as a boolean. An empty or missing value
        // means false.
        val needToReturnToCategories = !TextUtils.isEmpty(useCategories) && java.lang.Boolean.parseBoolean(useCategories)
        // deal with categories
        if (needToReturnToCategories) {
            super.onBackPressed()
            overridePendingTransition(R.anim.enter_anim_slide_right, R.anim.exit_anim_slide_right)
        } else {
            // back to main
            val intent = Intent()
            val pkg = packageName
            intent.component = ComponentName(pkg, pkg + ".activity.StartActivity")
            // CLEAR_TOP with SINGLE_TOP reuses an existing StartActivity and closes the activities
            // above it instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_anim_slide_right, R.anim.exit_anim_slide_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the volume keys adjust the music stream while this screen is shown.
        volumeControlStream = AudioManager.STREAM_MUSIC

        coins = CoinWallets.get(applicationContext, CurrencyType.COINS)

        soundPlayer = SoundPlayerFactory.instance.create(applicationContext)

        prefs = getSharedPreferences("gamePref", Context.MODE_PRIVATE)

        interstitialManager = InterstitialManager(this)
        interstitialManager!!.startLoad(false, true)

        coins = CoinWallets.get(applicationContext, CurrencyType.COINS)
        appSelector = AppSelectorFactory.create(PromoConfig.load(this), applicationContext)
        val helpManagerBuilder = HelpManager.Builder()
        helpManagerBuilder.setTag("HELP_DIALOG")
        // 12 * 60 * 60 with a unit of seconds is 43200 seconds, or 12 hours, with a count of 1.
        helpManagerBuilder.setInterval(12 * 60 * 60L)
        helpManagerBuilder.setUnit(TimeUnit.SECONDS)
        helpManagerBuilder.setCount(1)
        val helpTracker = HelpTracker(helpManagerBuilder.build(), applicationContext)
        // The coin cap is read from a string resource. parseInt throws if that string is not an
        // integer, and the tick resource below behaves the same way.
        val coinTimer = CoinTimer(coins, Integer.parseInt(ResourceUtils.getStringResource("background_time_counter_max_coins", applicationContext)))
        val unlockChecker = UnlockChecker(this)
        val levelTimerBuilder = TimeCounter.Builder()
        levelTimerBuilder.setTick(Integer.parseInt(ResourceUtils.getStringResource("background_time_counter_time", applicationContext)))
        // helpTracker is registered both as an observer and as a source of the timer.
        levelTimerBuilder.setObservers(helpTracker, TimerObserver(this))
        levelTimerBuilder.setSources(helpTracker, coinTimer, unlockChecker)
        levelTimer = levelTimerBuilder.build()

        val language = Alphabet.language(applicationContext)
        val extras = intent.extras
        repoName = null
        if (extras != null) {
            repoName = extras.getString("repo_name")
        }
        if (TextUtils.isEmpty(repoName)) {
            repoName = "puzzles"
        }
        puzzleRepository = ProgressProvider.getProgress(repoName, language, applicationContext)
        val usePuzzleExtra = ResourceUtils.getStringResource("use_puzzle_extra", this)
        // Only the exact, case-sensitive string "true" enables extra puzzle data. This differs
        // from the parseBoolean checks used elsewhere.
        val useExtraPuzzleData = usePuzzleExtra != null && TextUtils.equals("true", usePuzzleExtra)
        this.puzzleSet = PuzzleLoader(this, language, repoName, useExtraPuzzleData)
    }

    /**
     * Runs after onCreate and onStart, so puzzleSet, prefs and levelTimer already exist. The view
     * lookups here need the content view to be set by the end of onCreate.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        popupHelper = HelpDialog(this,
                createClickListeners(),
                getHintClickListener(),
                getRevealListener(),
                getRemoveWrongListener(),
                getSkipListener())

        // The tracker, answer store and behaviors must be set before showPuzzle below, which uses
        // each of them.
        this.puzzleTracker = createPuzzleTracker()
        answerHandler = LetterTapListener(this, getLetterAnimator())
        answerStore = LetterStorage(this, getLetterAnimator())

        defaultBehavior = createAnswerHelper(this)
        solvedBehavior = createRestartHelper(this)

        val revealButtonListener = RevealButtonListener(getRevealListener(), this)
        val removeWrongButtonListener = RemoveWrongButtonListener(getRemoveWrongListener(), this)
        val skipButtonListener = SkipButtonListener(getSkipListener(), this)

        // Assigned before the setLeftClickHandler and setRightClickHandler calls below, which
        // capture it in each SwipeListener.
        hintListener = HelpButtonsController(this)

        val hints = ResourceUtils.findViewByName("show_hints", this) as Button?
        hints?.setOnClickListener(hintListener)

        var quickHintHelp = ResourceUtils.findViewByName("quick_hint1_help", this) as Button?
        if (quickHintHelp != null) {
            val firstHintCommand = FirstHintClickListener(this, getHintClickListener(), refreshCallable)
            // The two quick hint buttons get left-swipe handlers that wrap the first and second
            // hint commands, labelled "1" and "2".
            val listener = HintHelpListener(firstHintCommand, this, "1")
            setLeftClickHandler(listener, quickHintHelp)
        }
        quickHintHelp = ResourceUtils.findViewByName("quick_hint2_help", this)
        if (quickHintHelp != null) {
            val secondHintCommand = SecondHintClickListener(
                    this, getHintClickListener(), refreshCallable)
            val listener = HintHelpListener(secondHintCommand, this, "2")
            setLeftClickHandler(listener, quickHintHelp)
        }

        val shareImage = ShareImageListener(this)
        val quickSocialHelp = ResourceUtils.findViewByName("quick_social_help", this) as Button?
        if (quickSocialHelp != null) {
            setLeftClickHandler(shareImage, quickSocialHelp)
        }

        // coins background
        val coinsBackgroundId = ResourceUtils.getResourceId("coins_background", "id", this)
        // A zero id means no such id resource exists, so the lookup is skipped.
        if (coinsBackgroundId != 0) {
            val coinsBackground = findViewById<View>(coinsBackgroundId)
            coinsBackground?.setOnClickListener(getCoinsClickListener())
        }
        val buyButton = ResourceUtils.findViewByName<View>("buy", this)
        buyButton?.setOnClickListener(getCoinsClickListener())

        val level = getLevelIndex()

        // Same progress rule as onActivityResult: show the puzzle after the last finished level,
        // or congratulations when none is left.
        if (level < puzzleSet!!.getPuzzles().size) {
            puzzle = puzzleSet!!.getPuzzle(level + 1)

            showPuzzle(puzzle, true)

            animateQuickRevealButton()
        } else {
            goToCongratulations()
        }
        // fall back to a default result screen if none is set
        setResultScreen(getResultScreenOrNull())
        if (getResultScreenOrNull() == null) {
            val resultNavigator = ResourceUtils.getStringResource("result_screen", this)
            if (resultNavigator != null && java.lang.Boolean.parseBoolean(resultNavigator)) {
                setResultScreen(ResultNavigator(this))
            } else {
                setResultScreen(PuzzleCompletePresenter(this, getLetterAnimator()))
            }
        }

        // The "_button" views get plain click listeners. The views without that suffix, looked up
        // further down, get the same listener instances behind a right-swipe gesture.
        var quickRevealButton: Button? = ResourceUtils.findViewByName("quick_reveal_button", this)
        var quickRemoveWrongButton: Button? = ResourceUtils.findViewByName("quick_remove_wrong_button", this)
        var quickSkipLevelButton: Button? = ResourceUtils.findViewByName("quick_skip_level_button", this)
        if (quickRevealButton != null) {
            quickRevealButton.setOnClickListener(revealButtonListener)
            quickRevealButton.isClickable = true

        }
        if (quickRemoveWrongButton != null) {
            quickRemoveWrongButton.setOnClickListener(removeWrongButtonListener)
            quickRemoveWrongButton.isClickable = true

        }
        if (quickSkipLevelButton != null) {
            quickSkipLevelButton.isClickable = true
            quickSkipLevelButton.setOnClickListener(skipButtonListener)
        }

        // Swipe handler for reveal button
        quickRevealButton = ResourceUtils.findViewByName("quick_reveal", this)
        if (quickRevealButton != null) {
            quickRevealButton.isClickable = true
            setRightClickHandler(revealButtonListener, quickRevealButton)
        }

        // Swipe handler for remove wrong button
        quickRemoveWrongButton = ResourceUtils.findViewByName("quick_remove_wrong", this)
        if (quickRemoveWrongButton != null) {
            quickRemoveWrongButton.isClickable = true
            setRightClickHandler(removeWrongButtonListener, quickRemoveWrongButton)
        }

        // Swipe handler for skip button
        quickSkipLevelButton = ResourceUtils.findViewByName("quick_skip", this)
        if (quickSkipLevelButton != null) {
            quickSkipLevelButton.isClickable = true
            setRightClickHandler(skipButtonListener, quickSkipLevelButton)
        }
        // Swipe handler for abcd button
        val quickAbcdView = ResourceUtils.findViewByName<View>("quick_abcd", this)
        if (quickAbcdView != null) {
            // The abcd command receives the solved behavior along with the hint listener and coin
            // refresh callback.
            val command = AbcdClickListener(this, getHintClickListener(), refreshCallable, solvedBehavior)
            val swipe = SwipeButtonListener(command, this)
            quickAbcdView.isClickable = true
            setRightClickHandler(swipe, quickAbcdView)
        }

        val refreshListener = RefreshLettersListener(this, getLetterAnimator())
        val refreshButton = ResourceUtils.findViewByName<View>("clear_letters", this)
        if (refreshButton != null) {
            refreshButton.setOnClickListener(refreshListener)
            refreshButton.isClickable = true
        }
    }

    /**
     * Redraws the coin text on every resume and reattaches the app selector. A banner is shown
     * only when the subclass provides an ad manager.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            coins!!.add(FIRST_RESUME_COINS)
        }
        refreshCoinsText()
        appSelector!!.attach(coins, refreshCallable)
        if (getAdManager() != null) {
            getAdManager()!!.show(this, coins!!, null)
        }
    }

    /**
     * On the first start, onStart runs before onPostCreate, so puzzle is still null here and
     * showPuzzle starts the timer instead.
     */
    override fun onStart() {
        super.onStart()
        // The timer stopped in onStop runs again while the puzzle is back on screen.
        if (puzzle != null) levelTimer?.start()
    }

    /**
     * Pauses the level timer while the screen is hidden and hides any banner.
     */
    override fun onStop() {
        super.onStop()
        levelTimer!!.stop()
        if (getAdManager() != null) {
            getAdManager()!!.hide(this)
        }
    }

    /**
     * Open so a subclass can supply its own result screen. By default it returns the one stored by
     * setResultScreen.
     */
    protected open fun getResultScreenOrNull(): Finisher? = resultScreen

    /**
     * @return handler which provides information about letters in answer line: clicking, reveal, etc.
     */
    abstract fun getLetterAnimator(): LetterActions

    /**
     * @return handler which should remove wrong letter in reveal command for letters.
     */
    abstract fun getRemoveWrongListener(): RemoveLettersListener

    /**
     * Shows the help dialog.
     * @param view
     */
    fun showHelpDialog(view: View) {
        // XML onClick handler that plays the pop sound before opening the help dialog built in
        // onPostCreate.
        soundPlayer!!.play(R.raw.pop)
        popupHelper!!.show()
    }

    /**
     * @return loader for the pictures of the current and next puzzles.
     */
    protected abstract fun createPuzzleTracker(): PictureLoader

    protected fun createRestartHelper(abstractGameActivity: AbstractGameActivity): GameBehavior {
        return RestartHelpers
    }

    protected fun setButtonHeight(buttonHeight: Int) {
        this.buttonHeight = buttonHeight
    }

    protected fun setButtonSpacing(buttonSpacing: Int) {
        this.buttonSpacing = buttonSpacing
    }

    protected fun setButtonWidth(buttonWidth: Int) {
        this.buttonWidth = buttonWidth
    }

    /**
     * Right and left swipes differ only in the Direction given to SwipeListener.
     * attachGestureDetector routes the view's touches through a GestureDetector.
     */
    private fun setRightClickHandler(command: View.OnClickListener, button: View) {
        attachGestureDetector(button, SwipeListener(hintListener, command, Direction.RIGHT, button))
    }

    private fun setLeftClickHandler(command: View.OnClickListener, button: View) {
        attachGestureDetector(button, SwipeListener(hintListener, command, Direction.LEFT, button))
    }

    /**
     * Resets text styles, then makes the first letters.size buttons visible and hides the rest.
     * For example, with 12 buttons and 5 letters, indices 0 to 4 are shown and 5 to 11 are gone.
     * The list must hold at least letters.size buttons.
     */
    private fun showWordsForPuzzle(p: Puzzle) {
        TextStyler.getInstance().resetAll(answerButtons)
        val size = p.letters.size
        // show the buttons for the puzzle's letters, which an earlier, shorter answer may have hidden
        for (i in 0 until size) {
            answerButtons!![i].visibility = View.VISIBLE
        }
        // hide the buttons beyond the puzzle's letters
        for (i in answerButtons!!.size - 1 downTo size) {
            answerButtons!![i].visibility = View.GONE
        }
    }

    abstract fun getCoinsClickListener(): View.OnClickListener

    /**
     * Formats R.string.puzzle with the puzzle number into the "level_id" TextView.
     */
    private fun setPuzzleTitle(p: Puzzle) {
        val title = findViewById<View>(ResourceUtils.getResourceId("level_id", "id", this)) as TextView
        getString(R.string.puzzle)
        title.text = getString(R.string.puzzle, p.number)
    }

    abstract fun getRevealListener(): RevealLetterClickListener

    abstract fun getSkipListener(): SkipLevelClickListener

    abstract fun getHintClickListener(): View.OnClickListener

    protected fun setButtonMargin(buttonMargin: Int) {
        this.buttonMargin = buttonMargin
    }

    /**
     * Switches answerButtons to the small list. The other layouts become INVISIBLE, so they keep
     * their space. Safe calls are used because those stubs may not have been inflated yet.
     */
    protected fun showSmallAnswerLayout(puzzle: Puzzle) {
        inflateSmallAnswerButtons()

        answerButtons = getSmallAnswerButtons()
        answerSmallButtonsView?.visibility = View.VISIBLE
        answerButtonsView?.visibility = View.INVISIBLE
        answerVerySmallButtonsView?.visibility = View.INVISIBLE

        showWordsForPuzzle(puzzle)
    }

    protected open fun setResultScreen(value: Finisher?) {
        this.resultScreen = value
    }

    /**
     * answerButtonsView is non-null here because inflateAnswerButtons has just run.
     */
    protected fun showAnswerLayout(puzzle: Puzzle) {
        inflateAnswerButtons()

        answerButtons = getLargeAnswerButtons()
        answerButtonsView!!.visibility = View.VISIBLE
        answerSmallButtonsView?.visibility = View.INVISIBLE
        answerVerySmallButtonsView?.visibility = View.INVISIBLE
        showWordsForPuzzle(puzzle)
    }

    /**
     * Only the first call after showPuzzle has any effect. The result screen assigned in
     * onPostCreate must be non-null by then.
     */
    fun completeLevel(passed: Boolean) {
        if (completing) {
            return
        }

        completing = true

        levelTimer!!.stop()

        val result = getResultScreenOrNull()
        result!!.finish(passed)
    }

    /**
     * Shows very small text input widget.
     * @param p
     */
    protected fun showVerySmallAnswerLayout(p: Puzzle) {
        inflateVerySmallAnswerButtons()

        answerButtons = getVerySmallAnswerButtons()
        answerVerySmallButtonsView!!.visibility = View.VISIBLE
        answerButtonsView?.visibility = View.INVISIBLE
        answerSmallButtonsView?.visibility = View.INVISIBLE

        val length = p.longestRow
                .asSequence()
                .map { it.length }
                .sum()
        val maxColumn = Math.max(9, length)
        val gaps = p.longestRow.size - 1
        layoutAnswerButtons(maxColumn, p.rows.size, gaps)
        fillRows(p)
    }

    /**
     * Replaces any existing touch listener on the view with one that feeds the gesture detector.
     */
    private fun attachGestureDetector(view: View, g: SwipeListener) {
        val gesture = GestureDetector(this, g)
        view.setOnTouchListener(SwipeTouchListener(gesture))
    }

    /**
     * Shrinks the button height 1 pixel at a time until rows * (height + 2 * margin) fits the
     * wrapper height. For example, 3 rows, height 40, margin 2 and wrapper 120 start at 132 and
     * stop at height 36. Without a wrapper dimen, or when the wrapper is already taller than the
     * rows, the height is returned unchanged.
     */
    protected fun calculateButtonHeight(rows: Int, buttonHeight: Int, margin: Int): Int {
        var cellHeight = buttonHeight + 2 * margin
        var result = rows * cellHeight
        val minHeight = getMinButtonHeight(rows)
        if (minHeight == 0f) {
            return buttonHeight
        } else if (minHeight > result) {
            return buttonHeight
        } else {
            var height = buttonHeight
            while (result > minHeight) {
                height--
                cellHeight = height + 2 * margin
                result = rows * cellHeight
            }
            return height
        }
    }

    /**
     * Shrinks the width 2 pixels at a time until columns * (width + 2 * margin) + spacing * gaps
     * fits the screen. For example, 9 columns, width 60, margin 2, spacing 10, 1 gap and a
     * 540-pixel screen go 586, 568, 550, 532 and return 54.
     */
    private fun calculateButtonWidth(columns: Int, startWidth: Int, margin: Int, spacing: Int, gaps: Int): Int {
        val spacingAddition = spacing * gaps
        val doubleMargin = 2 * margin
        val screenWidth = getScreenWidth()
        var width = startWidth
        var buttonWidth = width + doubleMargin
        var rowWidth = buttonWidth * columns + spacingAddition
        while (rowWidth > screenWidth) {
            width -= 2
            buttonWidth = width + doubleMargin
            rowWidth = buttonWidth * columns + spacingAddition
        }
        return width
    }

    /**
     * Fits the very small buttons to the screen, keeps their base aspect ratio, and applies the
     * result to every very small button. Long puzzles use the "mini" margin, spacing and padding
     * dimens.
     */
    protected open fun layoutAnswerButtons(columns: Int, rows: Int, gaps: Int) {
        val buttonWidth = resources.getDimension(ResourceUtils.getResourceId("answer_vsmall_button_width", "dimen", this)).toInt()
        val buttonHeight = resources.getDimension(ResourceUtils.getResourceId("answer_vsmall_button_height", "dimen", this)).toInt()
        val margin: Int
        val spacing: Int
        val textPadding: Int
        if (puzzle!!.isLong) {
            margin = resources.getDimension(ResourceUtils.getResourceId("answer_vsmall_button_mini_margin", "dimen", this)).toInt()
            spacing = resources.getDimension(ResourceUtils.getResourceId("answer_vsmall_button_mini_space", "dimen", this)).toInt()
            textPadding = resources.getDimension(ResourceUtils.getResourceId("answer_vsmall_button_text_mini_padding", "dimen", this)).toInt()
        } else {
            margin = resources.getDimension(ResourceUtils.getResourceId("answer_vsmall_button_margin", "dimen", this)).toInt()
            spacing = resources.getDimension(ResourceUtils.getResourceId("answer_vsmall_button_space", "dimen", this)).toInt()
            textPadding = resources.getDimension(ResourceUtils.getResourceId("answer_vsmall_button_text_padding", "dimen", this)).toInt()
        }
        val fittedWidth = calculateButtonWidth(columns, buttonWidth, margin, spacing, gaps)
        val fittedHeight = calculateButtonHeight(rows, buttonHeight, margin)
        setButtonMargin(margin)
        setButtonSpacing(spacing)
        // Each weight is the base size divided by the fitted size, so the larger weight marks the
        // axis that shrank most. The other axis is scaled by it. For example, base 60x80 fitted to
        // 50x80 gives 1.2, and the height becomes (80 / 1.2).toInt() + 2 = 68.
        val widthWeight = buttonWidth.toFloat() / fittedWidth
        val heightWeight = buttonHeight.toFloat() / fittedHeight
        var realButtonWidth = fittedWidth
        var realButtonHeight = fittedHeight
        // keep the original aspect ratio of the button
        if (widthWeight > heightWeight) {
            realButtonHeight = (buttonHeight.toFloat() / widthWeight).toInt() + 2
        } else if (heightWeight > widthWeight) {
            realButtonWidth = (buttonWidth.toFloat() / heightWeight).toInt() + 1
        }

        setButtonWidth(realButtonWidth)
        setButtonHeight(realButtonHeight)
        // The text size in pixels is the button height minus the text padding.
        val realTextHeight = realButtonHeight - textPadding
        // A zero margin still leaves a 1-pixel bottom margin.
        val bottomMargin = if (margin != 0) margin else 1
        for (b in getVerySmallAnswerButtons()) {
            val params = LinearLayout.LayoutParams(realButtonWidth, realButtonHeight)
            params.setMargins(margin, margin, margin, bottomMargin)
            b.layoutParams = params
            b.setTextSize(TypedValue.COMPLEX_UNIT_PX, realTextHeight.toFloat())
        }
    }

    /**
     * Prepares one puzzle, and the order of steps matters. The puzzle must be stored before
     * restoreOrSetupPuzzle reads it, and the answer layout must exist before typed letters are
     * checked. Each call also registers another LayoutListener on the content root.
     */
    open fun showPuzzle(puzzle: Puzzle?, restoreLetters: Boolean) {
        completing = false
        letterButtons = createButtons(puzzle)
        TextStyler.getInstance().resetAll(letterButtons)
        if (!isNoAdsPurchased()) {
            // Runs the ad coroutine on the main dispatcher unless no-ads has been purchased.
            GlobalScope.launch(Dispatchers.Main) {
                with(ShowAdCoroutine(this@AbstractGameActivity)) { runInScope() }
            }
        }

        this.puzzle = puzzle

        val activityRootView = this.window.decorView.findViewById<View>(android.R.id.content)
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, activityRootView))

        restoreOrSetupPuzzle()

        setPuzzleTitle(puzzle!!)
        levelTimer!!.start()

        this.puzzleTracker!!.show(puzzle)
        // load next puzzle to memory
        val lvl = getLevelIndex()
        // Preloads the puzzle after this one when it exists. For example, with lastFinishedLevel 4
        // the current puzzle is getPuzzle(5), and getPuzzle(6) is preloaded if there are more than
        // 6 puzzles.
        if (puzzleSet!!.getPuzzles().size > lvl + 2) {
            val nextPuzzle = puzzleSet!!.getPuzzle(lvl + 2)

            puzzleTracker!!.preload(nextPuzzle)
        }

        val key = puzzle.key
        val language = Alphabet.language(this)
        val typedLetters = answerStore!!.loadLetters(repoName, key, language)
        // there are no saved letters, so set up shuffled letters
        if (typedLetters == null) {
            val letters = puzzle.shuffledLetters!!
            for (i in letters.indices) {
                val button = letterButtons!![i]
                button.text = letters[i]
                val fileName = Alphabet.pictureName(letters[i], this)
                getLetterAnimator().showWrong(button, fileName)
            }
            // Fresh shuffled letters are saved at once, so a later visit restores the same order.
            answerStore!!.saveLetters(letterButtons, repoName, key, language)
        } else {
            val visibility = answerStore!!.loadVisibility(repoName, key, language)
            for (i in typedLetters.indices) {
                val button = letterButtons!![i]
                button.text = typedLetters[i]
                val fileName = Alphabet.pictureName(typedLetters[i], this)
                // A saved visibility of true shows the letter with its picture. Any other value
                // clears the button, as when the letter has been used.
                if (visibility!![i] == true) {
                    getLetterAnimator().showWrong(button, fileName)
                } else {
                    getLetterAnimator().clearLetter(button)
                }
            }
        }
        // A failed check is only logged, so the puzzle still shows.
        try {
            checkTypedLetters()
        } catch (e: Exception) {
            Log.e("WTW", e.message, e)
        }
    }

    /**
     * Concatenates the text of every answer button in order, hidden ones included. Empty slots add
     * nothing, so "C", "", "T" gives "CT".
     */
    fun getAnswerText(): String {
        val answer = StringBuilder()
        val answerButtons = answerButtons!!
        for (button in answerButtons) {
            answer.append(button.text)
        }
        return answer.toString()
    }

    /**
     * Computes the image size as the smaller of the vertical and horizontal space. It reads
     * laid-out view positions, so its values are only meaningful after a layout pass.
     */
    protected fun calculateButtonsLayout() {
        val topBeltId = ResourceUtils.getResourceId("top_belt", "id", this)
        val topBelt = findViewById<View>(topBeltId)
        val topBeltBottom = topBelt.bottom
        val bottomBeltId = ResourceUtils.getResourceId("game_layout", "id", this)
        val bottomBelt = findViewById<View>(bottomBeltId) as ViewGroup
        val imageBottomView = bottomBelt.findViewWithTag<View>("images_bottom_view")
        val topPosition = imageBottomView.top
        val imageMargin = resources.getDimension(ResourceUtils.getResourceId("image_margin", "dimen", this)).toInt()
        val margin = resources.getDimension(ResourceUtils.getResourceId("images_margin_top_and_bottom", "dimen", this)).toInt()
        val realTopPosition = topPosition - margin
        val realBottomPosition = topBeltBottom + margin

        // excess margins on top and bottom plus double as many spaces.
        val freeSpace = realTopPosition - realBottomPosition - 4 * imageMargin
        var spaceReservedForButtons = 0
        val revealButtonView = findViewById<View>(ResourceUtils.getResourceId("quick_reveal_button", "id", this))
        if (revealButtonView != null) {
            // take into account space for buttons.
            val reveal_button_width = resources.getDimensionPixelSize(R.dimen.quick_reveal_button_width)
            val reveal_button_left_margin = resources.getDimensionPixelSize(R.dimen.quick_reveal_button_left_margin)
            // The reveal button's width plus its left margin is reserved twice, once for each
            // side.
            spaceReservedForButtons = (reveal_button_width + reveal_button_left_margin) * 2
        }
        // There are still excess spaces on left and right.
        val excessSpaces = 4 * imageMargin

        val screenWidth = getScreenWidth()
        // For example, a 720-pixel screen with 140 reserved and 40 excess gives 540. Against 520
        // vertical, resizeImages receives 520.
        val maxWidth = screenWidth - spaceReservedForButtons - excessSpaces
        resizeImages(Math.min(freeSpace, maxWidth), imageMargin)
    }

    /**
     * @param rows how many rows of buttons are shown.
     * @return height of the very small answer button wrapper, or 0 if it is not defined.
     */
    protected fun getMinButtonHeight(rows: Int): Float {
        val minHeightId = ResourceUtils.getResourceId("answer_button_wrapper_vsmall_height", "dimen", this)
        if (minHeightId == 0) {
            return 0f
        }
        return resources.getDimension(minHeightId)
    }

    /**
     * Treats answerButtons as three fixed groups of 12, so it needs at least 36 buttons. Rows
     * beyond the third are ignored, and groups for missing rows are hidden.
     */
    protected fun fillRows(p: Puzzle) {

        val firstRow = answerButtons!!.subList(0, 12)
        val secondRow = answerButtons!!.subList(12, 24)
        val thirdRow = answerButtons!!.subList(24, 36)
        val rows = p.rows
        var n = 1
        for (row in rows) {
            if (n == 1) {
                fillRow(row, firstRow)
            } else if (n == 2) {
                fillRow(row, secondRow)

            } else if (n == 3) {
                fillRow(row, thirdRow)
            }
            n += 1
        }
        if (rows.size < 3) {
            for (button in thirdRow) {
                button.visibility = View.GONE
            }
        }
        if (rows.size < 2) {
            for (button in secondRow) {
                button.visibility = View.GONE
            }
        }
    }

    /**
     * Lays out the words of a row in consecutive buttons. The last letter of every word except the
     * final one gets extra right margin as a word gap. For example, ["ICE", "CREAM"] uses buttons
     * 0 to 7 with the gap after button 2 and hides 8 to 11. The letters must fit within the row's
     * buttons.
     */
    protected fun fillRow(wordsInRow: List<String>, row: List<MagicTextView>) {
        var position = 0
        var wordsRowNumber = 0
        for (word in wordsInRow) {
            val lastPosition = position + word.length
            for (i in position until lastPosition) {
                val button = row[i]
                val params = TableRow.LayoutParams(buttonWidth, buttonHeight)
                if (i == lastPosition - 1 && wordsRowNumber + 1 < wordsInRow.size) {
                    params.setMargins(buttonMargin, buttonMargin, buttonMargin + buttonSpacing, buttonMargin)
                } else {
                    params.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
                }
                button.layoutParams = params
                button.visibility = View.VISIBLE
            }
            wordsRowNumber += 1
            if (wordsRowNumber == wordsInRow.size) {
                for (i in lastPosition until row.size) {
                    row[i].visibility = View.GONE
                }
            }
            position = lastPosition
        }
    }

    protected fun markStarted() {

    }

    /**
     * Called on every resume and through RefreshCoinsTextViewCallable.
     */
    abstract fun refreshCoinsText()

    /**
     * Receives the square size and margin computed by calculateButtonsLayout.
     */
    protected abstract fun resizeImages(size: Int, margin: Int)

    /**
     * Called from onAnswerClick after the optional sound.
     */
    abstract fun onButtonClicked(button: MagicTextView)

    /**
     * Called first in showPuzzle. It must return at least as many buttons as the puzzle's shuffled
     * or saved letters.
     */
    protected abstract fun createButtons(puzzle: Puzzle?): List<MagicTextView>

    /**
     * Returning null skips banner handling in onResume and onStop.
     */
    protected abstract fun getAdManager(): AdManager?

    protected abstract fun getLargeAnswerButtons(): List<MagicTextView>

    protected abstract fun getSmallAnswerButtons(): List<MagicTextView>

    /**
     * fillRows expects this list to hold at least 36 buttons, 12 per row.
     */
    protected abstract fun getVerySmallAnswerButtons(): List<MagicTextView>

    /**
     * Exposes refreshCoinsText as a Callable that returns null, so other components can trigger a
     * coin redraw.
     */
    inner class RefreshCoinsTextViewCallable : Callable<Any?> {

        @Throws(Exception::class)
        override fun call(): Any? {
            refreshCoinsText()
            return null
        }

    }

    /**
     * Shared across all instances of the activity.
     */
    companion object {
        /**
         * Amount added to the wallet on the first resume.
         */
        private var FIRST_RESUME_COINS = 250

        private val DEBUG_MODE = false

        /**
         * The synchronized accessors lock on the companion, so reads and writes from different
         * threads are serialized.
         */
        @get:Synchronized
        @set:Synchronized
        var isHelpPanelsInPlace: Boolean = true

        /**
         * Always returns the constant DEBUG_MODE, which is false.
         */
        val isDebugMode: Boolean
            get() = DEBUG_MODE
    }

}
