/*
 * Lists Pinterest boards from PinterestBoardViewModel in a RecyclerView. On a tap, it records the
 * choice in the view model, passes the board id to the host if the host implements
 * BoardSelectionListener, and dismisses itself. The list is filled once in onViewCreated from
 * viewModel.boards, and a failed pinterestResult closes the fragment as soon as its view exists.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import app.binding.FragmentSelectPinterestBoardBinding

import app.feed.PinterestBoardAdapter

import me.draviza.latergramme.mvvm.telrotra.viewmodel.PinterestBoardViewModel

@AndroidEntryPoint
class SelectPinterestBoardFragment : Hilt_SelectPinterestBoardFragment() {

    private lateinit var binding: FragmentSelectPinterestBoardBinding
    private lateinit var pinterestBoardAdapter: PinterestBoardAdapter
    private val viewModel: PinterestBoardViewModel by viewModels()
    private var listener : BoardSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement the interface, in which case the selection
        // reaches only the view model.
        listener = context as? BoardSelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectPinterestBoardBinding.inflate(inflater, container, false)

        pinterestBoardAdapter = PinterestBoardAdapter { board ->
            viewModel.onPinterestBoardSelected(board)
            listener?.boardSelected(board.id)
            dismiss()
        }

        binding.recyclerView.adapter = pinterestBoardAdapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pinterestBoardAdapter.submitList(viewModel.boards)

        // Only a result holding an exception dismisses; a successful or absent result leaves the
        // list shown.
        viewModel.pinterestResult?.let { result ->
            if (result.exceptionOrNull() != null) {
                if (activity != null)
                    dismiss()
            }
        }
    }

    interface BoardSelectionListener {
        fun boardSelected(boardId: String)
    }
}
